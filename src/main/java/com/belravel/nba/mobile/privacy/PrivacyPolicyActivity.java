/*
 * Shows a static privacy policy screen. populateViews inflates the layout and fills its text view
 * with the contents of a raw resource, which loadText reads whole into memory; if reading fails,
 * it shows a fixed fallback message instead.
 */
package com.belravel.nba.mobile.privacy;

import com.lanmefen.fcc.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PrivacyPolicyActivity extends YinzMenuActivity
{
	@Override
	protected void populateViews()
	{
		setContentView(R.layout.privacy_policy_activity);
		format.formatTextView(this, R.id.privacy_policy_text, loadText());
	}
	
	@Override
	protected void populateTitlebar()
	{
		titlebar.setCenterTitle("PRIVACY POLICY");
	}
	
	private String loadText()
	{
		try
		{
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			InputStream input = getResources().openRawResource(R.raw.privacy_policy);
			byte[] buffer = new byte[1024*4];
			int n = 0;
			// Copies in 4 KB chunks until read returns -1, so a 10,000-byte file arrives as 4096,
			// 4096 and then 1808 bytes.
			while ((n=input.read(buffer)) != -1)
			{
			    output.write(buffer, 0, n);
			}
			return new String(output.toByteArray());
		}
		catch (IOException e)
		{
			DLog.e("Error reading policy", e);
		}
		return "Error loading policy.  Please visit company.example to view the privacy policy";
	}

    @Override
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_privacy;
    }

}
