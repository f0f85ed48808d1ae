/*
 * Drives a QR scan through an external scanner app. The scanner starts on create and again on each
 * button tap, and its result text is handed to a QRProcessor. As the processor's listener, this
 * activity either opens the returned Intent or shows an error popup. The spinner and icon swap
 * places while processing and swap back in either callback. Those view changes go through
 * runOnUiThread, so the callbacks may arrive on any thread.
 */
package com.belravel.nba.mobile.qr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanmefen.fcc.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;

public class QrActivity extends YinzMenuActivity implements QRProcessor.QRProcessorListner, View.OnClickListener
{
	/**
	 * Request code matched in onActivityResult to recognise the scanner's reply.
	 */
	private static final int REQUEST_SCAN_QR = 0;
	
	private View button;
	private View spinner;
	private View icon;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		populate();
		launchScanner();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	protected void populateTitlebar()
	{
		// Falls back to the default title only when none is set, and does so before
		// super.populateTitlebar runs.
		if (TextUtils.isEmpty(mTitle))
           	mTitle = getResources().getString(R.string.qr);
		super.populateTitlebar();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Ignores other request codes and any non-OK result, such as a cancelled scan, leaving the
		// screen unchanged.
		if (requestCode != REQUEST_SCAN_QR || resultCode != RESULT_OK) return;
		// The scanned text goes to the QRProcessor, which answers with the Intent to open or an
		// error; the spinner shows until then.
		String url = data.getStringExtra("SCAN_RESULT");
		spinner.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the icon's space while the spinner shows.
		icon.setVisibility(View.INVISIBLE);
		new QRProcessor(this).process(url);
	}

	@Override
	public void onError(Exception e)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				spinner.setVisibility(View.INVISIBLE);
				icon.setVisibility(View.VISIBLE);
			}
		});
		DLog.e("Error processing qr code", e);
        Popup.popup(this, "Error processing QR Code", "An error occurred while processing your QR Code. Please verify that it is a Verizon Center QR Code and try again");
	}

	@Override
	public void onIntentReceived(Intent intent)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				spinner.setVisibility(View.INVISIBLE);
				icon.setVisibility(View.VISIBLE);
			}
		});
		super.startActivity(intent);
	}

	@Override
	public void onClick(View view)
	{
		if (view.equals(button))
		{
			launchScanner();
		}
	}
	
	private void populate()
	{
		setContentView(R.layout.qr_activity);
		icon = findViewById(R.id.qr_activity_icon);
		spinner = findViewById(R.id.qr_activity_spinner);
		// Kept GONE until a scan result arrives.
		spinner.setVisibility(View.GONE);
		button = findViewById(R.id.qr_activity_button);
		button.setOnClickListener(this);
	}
	
	private void launchScanner()
	{
		// When BaseConfig.isFromAmazonStore is true, no scanner is launched and no message is
		// shown.
		if (!BaseConfig.isFromAmazonStore)
		{
			Intent intent = new Intent("com.google.zxing.client.android.SCAN");
			intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
			try
			{
				super.startActivityForResult(intent, REQUEST_SCAN_QR);
			}
			catch (ActivityNotFoundException e)
			{
				// Reached when no installed app handles the scan action; the popup offers the
				// scanner's store page, or a Cancel that only closes it.
				Popup.actionPopup(this, "Barcode scanner not found", "This phone does not appear to have a barcode scanner.  Please download" +
						" \"Barcode Scanner\" from \"ZXing Team\" from the Google Play Store.",
						new Runnable()
						{
							@Override
							public void run()
							{
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.zxing.client.android")));
							}
						}, "Open Market",
						new Runnable()
						{
							@Override
							public void run()
							{
								return;
							}
						}, "Cancel");
			}
		}
	}

	  @Override
	  protected int getAnalyticsMajorResource()
	  {
     	 return R.string.analytics_res_major_qr;
	  }

}
