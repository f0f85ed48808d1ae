/*
 * Lets the user pick a gallery image or take a camera photo, shows it as a thumbnail, and sends it
 * either through an email chooser or as a JPEG POST whose headers carry name, email and comment
 * fields. Screen text and destination settings come from the first Destination parsed in
 * loadWithNode. A three-value State drives button labels and enablement in populateState: S0 until
 * a photo decodes, S1 while it waits for Submit, S2 during submission. onActivityResult decodes
 * the image and retries at sample sizes 1, 2 and 4 on OutOfMemoryError; camera photos are then
 * re-saved as JPEGs on external storage, which on success points userPhotoURI at the new file.
 * Saving and upload run on background threads, so their UI refreshes go through runOnUiThread.
 */
package com.belravel.nba.mobile.media.photos.submit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmefen.fcc.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.MediaFileScanner;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.keepsake.KeepsakeActivity;
import com.belravel.nba.mobile.util.config.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PhotoSubmitActivity extends LoadingActivity implements View.OnClickListener {

	/**
	 * Width threshold for compressUserPhoto, which only the gallery path calls; camera photos are
	 * kept at their decoded size.
	 */
	private static final int MAX_IMAGE_WIDTH = 1000;

	//tracking the state of the user interaction:
	private enum State {

		S0_NEED_PHOTO, S1_WAIT_SUBMIT, S2_SUBMITTING
	}

	//data from the loading file
	private Destination data;
	private View rootView;
	private TextView title;
	private TextView text;
	private Button buttonSelect;
	private Button buttonSubmit;
	private View inputFrame;
	private EditText inputEmail, inputFirstName, inputLastName, inputComments;

	//UI Related
	private ImageView userThumb;

	/**
	 * Current step of the flow, read by onClick and populateState; it is also written from
	 * background threads in saveResultImageSync and submitUserPhotoNetwork.
	 */
	private State state;

	//handling user selection of their photo
	//the version loaded into memory in an activity safe bitmap
	private Bitmap userPhoto;

	// URI of the saved photo
	private Uri userPhotoURI;
	/**
	 * Camera output location chosen in takeUserPhoto and passed as EXTRA_OUTPUT; onActivityResult
	 * decodes from it and then deletes the file.
	 */
	private Uri userPhotoTemporaryPath;

	private byte[] resultPhotoBytes;

	//activity response codes for sending intents for photos
	//pick photo
	private static final int REQUESET_PICK_USER_PHOTO = 2;
	//take photo
	private static final int REQUESET_TAKE_USER_PHOTO = 1;

	//error messages
	private static final String MSG_PICK_ERROR = "An error occured while loading your picture.  Please take a photo with your camera or try again";
	private static final String MSG_PICK_MEM_ERROR = "The chosen photo is too large for this app to import. Please choose a photo with a smaller file size, or take a picture with your camera on a lower resolution setting.";
	private static final String MSG_PICK_RETRIEVE_ERROR = "Error Retrieving Photo";
	private static final String MSG_SAVE_ERROR = "An error occured while saving your picture.  Please try again later.";
	private static final String MSG_TAKE_ERROR = "An error occured while taking a picture.  Please pick a photo from your library or try again";
	private static final String MSG_TAKE_MEM_ERROR = "The picture taken is too large for this app to import. Try reducing your camera's resolution settings and try again.";
	private static final String MSG_TAKE_RETRIEVE_ERROR = "There was a problem retrieving the photo just taken.  You can retrieve it by choosing \"Pick Image\" and navigating to the photo, or you can try taking another one.";
	private static final String TITLE_PICK_ERROR = "Unable to load picture";
	private static final String TITLE_PICK_MEM_ERROR = "Unable to load picture";
	private static final String TITLE_PICK_RETRIEVE_ERROR = "Error Retrieving Photo";
	private static final String TITLE_SAVE_ERROR = "Unable to save picture";
	private static final String TITLE_TAKE_ERROR = "Unable to take picture";
	private static final String TITLE_TAKE_MEM_ERROR = "Unable to use picture";
	private static final String TITLE_TAKE_RETRIEVE_ERROR = "Error Retrieving Photo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Assigned before super.onCreate so state already holds S0 if the superclass's creation
		// reaches populate; populateState switches on it and would throw on null.
		state = State.S0_NEED_PHOTO;
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void populateViews() {

		setContentView(R.layout.photo_submit_activity);

		rootView = findViewById(R.id.feature_root);
		rootView.setVisibility(View.INVISIBLE);

		buttonSelect = (Button) findViewById(R.id.photo_submit_button_select_photo);
		buttonSelect.setOnClickListener(this);
		buttonSelect.setEnabled(false);

		buttonSubmit = (Button) findViewById(R.id.photo_submit_button_submit);
		buttonSubmit.setOnClickListener(this);
		buttonSubmit.setEnabled(false);

		title = (TextView) findViewById(R.id.photo_submit_title);
		text = (TextView) findViewById(R.id.photo_submit_text);

		inputFrame = findViewById(R.id.input_fields_frame);
		inputFrame.setVisibility(View.GONE);
		inputEmail = (EditText) findViewById(R.id.input_email);
		inputFirstName = (EditText) findViewById(R.id.input_first_name);
		inputLastName = (EditText) findViewById(R.id.input_last_name);
		inputComments = (EditText) findViewById(R.id.input_comments);

		userThumb = (ImageView) findViewById(R.id.photo_submit_user_thumb);
		userThumb.setVisibility(View.GONE);

	}

	/**
	 * Only the first parsed Destination is kept; with zero entries data stays null, and populate
	 * returns early, leaving the root invisible and both buttons disabled.
	 */
	@Override
	protected void loadWithNode(Node url) {

		Destinations entries = new Destinations(url);
		if (entries.size() > 0) {
			data = entries.get(0);
		}

	}

	@Override
	protected void populate() {

		if (data == null)
			return;

		populateTitlebar();
		rootView.setVisibility(View.VISIBLE);

		title.setText(data.title);
		text.setText(data.description);

		// When the input frame is hidden, inputsValid accepts without checking, and the network
		// upload sends whatever the hidden fields hold.
		inputFrame.setVisibility(data.showInputFields ? View.VISIBLE : View.GONE);

		populateState();

	}

	@Override
	protected void populateTitlebar() {
		// An explicit title already in mTitle wins; the destination's titlebar text is used only
		// when mTitle is empty.
		if (TextUtils.isEmpty(mTitle) && (data != null))
			setTitle(data.titlebar);
	}

	/**
	 * Maps state to button text, Submit enablement and thumbnail visibility. Select is enabled
	 * only in S0; it stays enabled afterward because populateViews disabled it and S0 is always
	 * shown first.
	 */
	@SuppressWarnings("incomplete-switch")
	private void populateState() {

		switch (state) {
		case S0_NEED_PHOTO:
			buttonSelect.setText(R.string.photo_submit_text_button_select_s0);
			buttonSelect.setEnabled(true);
			buttonSubmit.setText(R.string.photo_submit_text_button_submit_s0);
			buttonSubmit.setEnabled(false);

			userThumb.setVisibility(View.GONE);
			break;

		case S1_WAIT_SUBMIT:
			buttonSelect.setText(R.string.photo_submit_text_button_select_s1);
			buttonSubmit.setText(R.string.photo_submit_text_button_submit_s0);
			buttonSubmit.setEnabled(true);

			userThumb.setImageBitmap(userPhoto);
			if (userPhoto == null) {
				DLog.v("Just set user thumb to null because userPhoto is null");
			} else {
				userThumb.setVisibility(View.VISIBLE);
			}
			break;

		case S2_SUBMITTING:
			buttonSelect.setText(R.string.photo_submit_text_button_select_s1);
			buttonSubmit.setText(R.string.photo_submit_text_button_submit_s0);
			buttonSubmit.setEnabled(false);
			userThumb.setImageBitmap(userPhoto);
			userThumb.setVisibility(View.VISIBLE);
			break;
		}

	}

	// populateState must run on the UI thread
	private void postPopulateState() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				populateState();
			}
		});

	}

	/**
	 * Select reacts in S0 and S1 and is ignored while submitting; Submit reacts only in S1. Every
	 * click, including these buttons, is also passed to super.onClick.
	 */
	@SuppressWarnings("incomplete-switch")
	@Override
	public void onClick(View v) {

		if (v.equals(buttonSelect)) {

			switch (state) {
			case S0_NEED_PHOTO:
			case S1_WAIT_SUBMIT:
				getUserPhoto();
				break;
			}

		} else if (v.equals(buttonSubmit)) {

			switch (state) {
			case S1_WAIT_SUBMIT:
				// Validation runs before the state change, so a rejected form leaves the screen in
				// S1 with Submit still enabled.
				if (!inputsValid())
					return;

				// Switching to S2 disables Submit at once, so a second tap during the disclaimer
				// or upload is ignored.
				state = State.S2_SUBMITTING;
				populateState();

				// Start an analytics request
				final String submitEventName = getResources().getString(R.string.analytics_event_minor_photo_submit);
				// The request key is kept in the inherited analyticsKeyRequest field.
				analyticsKeyRequest = AnalyticsManager.startRequest(getAnalyticsMajorString(),
						getAnalyticsMinorString(), submitEventName);

				new Thread() {

					public void run() {
						// When a disclaimer is configured, nothing is sent until the user accepts
						// it. Cancel goes back to the photo, ready to submit again.
						if (data.disclaimer_enabled)
							runOnUiThread(PhotoSubmitActivity.this::showDisclaimer);
						else
							submit();
					}
				}.start();

				break;
			}

		}

		//Account for things like toolbar selections in super
		super.onClick(v);

	}

	/**
	 * Checks first name, last name, email, then comment, and stops at the first empty one, so only
	 * one popup appears per tap. Only length is tested, so a single space passes.
	 */
	private boolean inputsValid() {

		//TODO add a rudimentary email check

		if (!data.showInputFields)
			return true;

		String first = inputFirstName.getText().toString();
		String last = inputLastName.getText().toString();
		String email = inputEmail.getText().toString();
		String comment = inputComments.getText().toString();

		if (first.length() == 0) {
			Popup.popup(this, getResources().getString(R.string.first_name_error_title),
					getResources().getString(R.string.first_name_error_message));
			return false;
		}

		if (last.length() == 0) {
			Popup.popup(this, getResources().getString(R.string.last_name_error_title),
					getResources().getString(R.string.last_name_error_message));
			return false;
		}

		if (email.length() == 0) {
			Popup.popup(this, getResources().getString(R.string.email_error_title),
					getResources().getString(R.string.email_error_message));
			return false;
		}

		if (comment.length() == 0) {
			Popup.popup(this, getResources().getString(R.string.comment_error_title),
					getResources().getString(R.string.comment_error_message));
			return false;
		}

		return true;
	}

	/**
	 * Runs on a background thread. EMAIL destinations hand the saved URI to a chooser; every other
	 * type uploads the in-memory bitmap with a spinner shown.
	 */
	private void submit() {

		if (userPhotoURI == null)
			return;

		if (data.type == Destination.Type.EMAIL)
			submitUserPhotoEmail(userPhotoURI);
		else {
			postShowSpinner();
			submitUserPhotoNetwork();
		}

	}

	/**
	 * Accepting starts submit on a new thread because submitUserPhotoNetwork blocks on the
	 * network; this popup's callbacks are invoked from the UI thread.
	 */
	private void showDisclaimer() {

		Popup.actionPopup(this, getResources().getString(R.string.photo_submit_text_button_submit_s0),
				data.disclaimer, new Runnable() {
					public void run() {
						new Thread() {
							public void run() {
								submit();
							}
						}.start();
					}
				}, getResources().getString(R.string.submit_lower), new Runnable() {
					public void run() {
						state = State.S1_WAIT_SUBMIT;
						populateState();
					}
				}, getResources().getString(R.string.cancel));

	}

	private void getUserPhoto() {

		// The camera choice is offered only when Config.HAS_CAMERA is set and Config.CANNED is
		// not; otherwise the popup offers just pick and cancel.
		if (!Config.CANNED && Config.HAS_CAMERA) {
			Popup.actionPopup(this, getResources().getString(R.string.choose_an_image), getResources().getString(
					R.string.keepsake_text_pick_image_message), new Runnable() {
				public void run() {
					pickUserPhoto();
				}
			}, getResources().getString(R.string.pick_image), new Runnable() {
				public void run() {
					takeUserPhoto();
				}
			}, getResources().getString(R.string.take_image), new Runnable() {
				public void run() {
				}
			}, getResources().getString(R.string.cancel));
		} else {
			Popup.actionPopup(this, getResources().getString(R.string.choose_an_image), getResources().getString(
					R.string.photo_submit_text_button_select_photo), new Runnable() {
				public void run() {
					pickUserPhoto();
				}
			}, getResources().getString(R.string.pick_image), new Runnable() {
				public void run() {
				}
			}, getResources().getString(R.string.cancel));
		}

	}

	/**
	 * Clearing first drops the old bitmap and returns the screen to S0 before the picker opens, so
	 * a cancelled pick leaves no stale thumbnail.
	 */
	private void pickUserPhoto() {

		clearUserPhoto();
		//pick photo from library
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUESET_PICK_USER_PHOTO);

	}

	private void takeUserPhoto() {

		// The temporary file name comes from the current time in milliseconds, for example
		// 1700000000000.jpg.
		userPhotoTemporaryPath = KeepsakeActivity.getOutputMediaFileUri(this, String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		DLog.v("creating temporary filepath: " + userPhotoTemporaryPath.getPath());

		clearUserPhoto();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the full image to this location instead of
		// returning it in the result Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, userPhotoTemporaryPath);
		startActivityForResult(intent, REQUESET_TAKE_USER_PHOTO);

	}

	/**
	 * Besides dropping the bitmap, this queues a redraw on the UI thread, because it is called
	 * before startActivityForResult.
	 */
	private void clearUserPhoto() {

		userPhoto = null;
		System.gc();
		state = State.S0_NEED_PHOTO;
		postPopulateState();

	}

	// activity related for retrieving photo from library or camera
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) { // called by OS

		// Common
		if (i != null)
			userPhotoURI = i.getData();

		DLog.v("URI retrieved: " + userPhotoURI);

		// userPhotoURI is replaced only when a result Intent came back; otherwise it keeps its
		// earlier value until saveResultImageSync overwrites it.
		if (requestCode == REQUESET_TAKE_USER_PHOTO && resultCode == Activity.RESULT_OK) {

			final Activity activity = this;
			// Without the output location nothing can be decoded; the error popup is shown one
			// second later through mainHandler.
			if (userPhotoTemporaryPath == null) {
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Popup.popup(
								activity,
								getResources().getString(R.string.photo_retrieve_error_title),
										getResources()
												.getString(R.string.photo_retrieve_error_message));
					}
				}, 1000);
				return;
			}

			File tempFile = new File(userPhotoTemporaryPath.getPath());

			// Each OutOfMemoryError retries with a larger inSampleSize. A 4000x3000 photo decodes
			// as 4000x3000, then 2000x1500, then 1000x750, so memory falls to a quarter and then a
			// sixteenth.
			try {
				DLog.v("Trying scale 1");
				// throws OutOfMemory if image too big
				userPhoto = decodeFile(userPhotoTemporaryPath.getPath(), 1);
				state = State.S1_WAIT_SUBMIT;
				populateState();
			} catch (OutOfMemoryError e2) {
				try {
					DLog.v("Trying scale 2");
					// throws OutOfMemory if image too big
					userPhoto = decodeFile(userPhotoTemporaryPath.getPath(), 2);
					state = State.S1_WAIT_SUBMIT;
					populateState();
				} catch (OutOfMemoryError e3) {
					try {
						DLog.v("Trying scale 4");
						// throws OutOfMemory if image too big
						userPhoto = decodeFile(userPhotoTemporaryPath.getPath(), 4);
						state = State.S1_WAIT_SUBMIT;
						populateState();
					} catch (OutOfMemoryError e4) {
						DLog.v("Out of memory loading taken photo");
						DLog.e("Out of memory loading taken photo", e4);
						Popup.popup(this, TITLE_TAKE_MEM_ERROR, MSG_TAKE_MEM_ERROR);
					}
				}
			} finally {

				// Only a decoded bitmap is saved, which runs on a worker thread; the temporary
				// file is deleted here whether decoding succeeded or not.
				if (userPhoto != null)
					saveResultImage(userPhoto);
				tempFile.delete();

				// decodeFile can also return null without throwing, for an unreadable file; in
				// that case S1 was set above and is reset to S0 here along with the retrieve
				// error.
				if (userPhoto == null) {
					userPhotoURI = null;
					Popup.popup(this, TITLE_TAKE_RETRIEVE_ERROR, MSG_TAKE_RETRIEVE_ERROR);
					state = State.S0_NEED_PHOTO;
					populateState();
				}

				System.gc();
			}

		}

		else if (requestCode == REQUESET_PICK_USER_PHOTO && resultCode == Activity.RESULT_OK) {

			try {
				DLog.v("Trying scale 1");
				// The stream is reopened on each attempt because the previous decode consumed it.
				// Gallery images are also scaled to at most MAX_IMAGE_WIDTH wide.
				userPhoto = compressUserPhoto(decodeFileStream(getContentResolver().openAssetFileDescriptor(i.getData(), "r").createInputStream(), 1));
			} catch (FileNotFoundException e) {
				DLog.e("Cannot find picked image", e);
				Popup.popup(this, TITLE_PICK_ERROR, MSG_PICK_ERROR);
				return;
			} catch (IOException e1) {
				DLog.e("Error loading picked image", e1);
				Popup.popup(this, TITLE_PICK_ERROR, MSG_PICK_ERROR);
				return;
			} catch (OutOfMemoryError e2) {
				try {
					DLog.v("Trying scale 2");

					userPhoto = compressUserPhoto(decodeFileStream(getContentResolver().openAssetFileDescriptor(i.getData(), "r").createInputStream(), 2));
				} catch (FileNotFoundException e) {
					DLog.e("Cannot find picked image", e);
					Popup.popup(this, TITLE_PICK_ERROR, MSG_PICK_ERROR);
					return;
				} catch (IOException e1) {
					DLog.e("Error loading picked image", e1);
					Popup.popup(this, TITLE_PICK_ERROR, MSG_PICK_ERROR);
					return;
				} catch (OutOfMemoryError e3) {
					try {
						DLog.v("Trying scale 4");

						userPhoto = compressUserPhoto(decodeFileStream(getContentResolver().openAssetFileDescriptor(i.getData(), "r").createInputStream(), 4));
					} catch (FileNotFoundException e) {
						DLog.e("Cannot find picked image", e);
						Popup.popup(this, TITLE_PICK_ERROR, MSG_PICK_ERROR);
						return;
					} catch (IOException e1) {
						DLog.e("Error loading picked image", e1);
						Popup.popup(this, TITLE_PICK_ERROR, MSG_PICK_ERROR);
						return;
					} catch (OutOfMemoryError e4) {
						DLog.v("Out of memory loading picked image");
						DLog.e("Out of memory loading picked image", e4);
						Popup.popup(this, TITLE_PICK_MEM_ERROR, MSG_PICK_MEM_ERROR);
						return;
					}

				}
			} finally {

				// The finally block also runs on the early returns above, so after a load error
				// with userPhoto still null the retrieve popup follows and state returns to S0.
				if (userPhoto == null) {
					Popup.popup(this, TITLE_PICK_RETRIEVE_ERROR, MSG_PICK_RETRIEVE_ERROR);
					state = State.S0_NEED_PHOTO;
				} else {
					state = State.S1_WAIT_SUBMIT;
				}
				populateState();

				System.gc();
			}

		}

	}

	/**
	 * inSampleSize n makes BitmapFactory keep every nth pixel in each direction, dividing both
	 * dimensions by n.
	 */
	private Bitmap decodeFile(String imageUrl, int sampleSize) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return (BitmapFactory.decodeFile(imageUrl, options));

	}

	/**
	 * Same sampling as decodeFile, read from an open stream.
	 */
	private Bitmap decodeFileStream(FileInputStream fis, int sampleSize) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;

		Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);

		return bitmap;

	}

	/**
	 * Same sampling as decodeFile, read from a whole byte array.
	 */
	private Bitmap decodeByteArray(byte[] byt, int sampleSize) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;

		Bitmap bitmap = BitmapFactory.decodeByteArray(byt, 0, byt.length, options);

		return bitmap;

	}

	/**
	 * The chooser receives the saved image URI plus the destination's address, subject and body.
	 */
	private void submitUserPhotoEmail(Uri imageUri) {

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { data.email_address });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, data.email_subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, data.email_body);
		emailIntent.setType("image/*");
		emailIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		this.startActivity(Intent.createChooser(emailIntent, "Email with: "));

		// The screen resets to S0 as soon as the chooser starts; whether the email is actually
		// sent is not observed.
		state = State.S0_NEED_PHOTO;
		postPopulateState();

	}

	/**
	 * Runs on a background thread and blocks until the POST returns.
	 */
	private void submitUserPhotoNetwork() {

		String firstName = inputFirstName.getText().toString();
		String lastName = inputLastName.getText().toString();
		String email = inputEmail.getText().toString();
		String comment = inputComments.getText().toString();

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The bitmap is re-encoded as JPEG at quality 50, independent of the file saved earlier.
		if (userPhoto.compress(Bitmap.CompressFormat.JPEG, 50, stream)) {

			byte[] image = stream.toByteArray();

			// The endpoint is the image base URL, the upload path and the destination id joined
			// with no separator.
			String url = getResources().getString(R.string.image_base_url)
					+ getResources().getString(R.string.LOADING_PATH_PHOTO_UPLOAD) + data.id;

			Map<String, String> headersFields = new HashMap<String, String>();
			headersFields.put("Content-Type", "image/jpeg");
			headersFields.put("FirstName", firstName);
			headersFields.put("LastName", lastName);
			headersFields.put("Email", email);
			headersFields.put("Description", comment);

			Connection c = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.POST, image, headersFields, null, true, true, false);

			// Only status 200 counts as success; a 201 or any other code shows the server error
			// popup.
			if (c.code != 200) {
				int code = c.code;

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						onSendFailure();
					}
				});

			} else {

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						onSendSuccess();
					}
				});

			}

		} else {
			runOnUiThread(() -> Popup.popup(this, getResources().getString(R.string.photo_submit_error_title),
				getResources().getString(R.string.photo_submit_error_message)));
			state = State.S1_WAIT_SUBMIT;
		}
		// The success or failure runnable was queued before this one, so endSend sets S0 before
		// this redraw runs and the screen returns to photo selection.
		postPopulateState();
		//end the network call, bring up the select/submit buttons
		super.postHideSpinner();
	}

	/**
	 * Runs on the UI thread; shows the success popup, then endSend hides the spinner and resets to
	 * S0.
	 */
	private void onSendSuccess() {
		Popup.popup(this, getResources().getString(R.string.photo_submit_success_title),
				getResources().getString(R.string.photo_submit_success_message));
		endSend();
	}

	/**
	 * Runs on the UI thread; shows the shared server error popup, then endSend resets to S0.
	 */
	private void onSendFailure() {
		Popup.serverError(this);
		endSend();
	}

	/**
	 * The state is set without a redraw here; the postPopulateState queued after this call shows
	 * it.
	 */
	private void endSend() {
		postHideSpinner();
		state = State.S0_NEED_PHOTO;
	}

	// COMMON /////////////////////////////////////////////////////////////////////

	// Scales the photo down to at most MAX_IMAGE_WIDTH wide, keeping its aspect ratio
	private static Bitmap compressUserPhoto(Bitmap original) {

		int newWidth = 0;
		float heightToWidthRatio = 0;

		// Images narrower than MAX_IMAGE_WIDTH, and null, are returned unchanged.
		if (original == null || original.getWidth() < MAX_IMAGE_WIDTH)
			return original;

		heightToWidthRatio = (float) original.getHeight() / (float) original.getWidth();

		newWidth = Math.min(original.getWidth(), MAX_IMAGE_WIDTH);
		// For 3000x2000 the ratio is 0.6667, so the result is 1000 wide and 666 high after
		// truncation; a width of exactly 1000 is rescaled to the same size.
		int newHeight = (int) ((float) newWidth * heightToWidthRatio);

		Bitmap compressed = Bitmap.createScaledBitmap(original, newWidth, newHeight, false);
		return compressed;

	}

	/**
	 * The spinner is shown on the caller's thread; the worker thread hides it when the write
	 * finishes.
	 */
	private void saveResultImage(final Bitmap bitmap) {

		super.showSpinner();
		new Thread() {

			public void run() {

				saveResultImageSync(bitmap);

			}
		}.start();

	}

	/**
	 * Runs on a worker thread; the outcome is recorded in userPhotoURI and state, and the screen
	 * is redrawn at the end.
	 */
	private void saveResultImageSync(Bitmap bitmap) {

		// Save the compressed bitmap as a file on external storage
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		if (bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)) {

			// First check if we can save externally
			boolean mExternalStorageAvailable = false;
			boolean mExternalStorageWriteable = false;

			String storageState = Environment.getExternalStorageState();
			DLog.v("...External Storage state: " + storageState);

			// Only MEDIA_MOUNTED allows writing; read-only media and every other state take the
			// storage error branch.
			if (Environment.MEDIA_MOUNTED.equals(storageState)) {
				// We can read and write the media
				mExternalStorageAvailable = mExternalStorageWriteable = true;
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageState)) {
				// We can only read the media
				mExternalStorageAvailable = true;
				mExternalStorageWriteable = false;
			} else {
				// Something else is wrong. It may be one of many other states, but all we need to know is we can neither read nor write
				mExternalStorageAvailable = mExternalStorageWriteable = false;
			}

			if (mExternalStorageAvailable == true && mExternalStorageWriteable == true) {
				// Save the file
				String fileName = "image_" + String.valueOf(System.currentTimeMillis()) + ".jpg";

				File photoFile = KeepsakeActivity.getOutputMediaFile(this, fileName);
				try {
					DLog.v("...Attempting to save file to : " + photoFile.getAbsolutePath());
					OutputStream fos = new FileOutputStream(photoFile);
					fos.write(stream.toByteArray());
					fos.close();

					// Set Uri for saved image
					DLog.v("Setting uri for saved image: " + "file://" + photoFile.getAbsolutePath());
					// The submit step uses this file URI, so the email path sends the re-encoded
					// JPEG rather than the deleted camera file.
					userPhotoURI = Uri.parse("file://" + photoFile.getAbsolutePath());

					MediaFileScanner msc = new MediaFileScanner(this, photoFile);
					msc.scanFile();

					state = State.S1_WAIT_SUBMIT;
				} catch (IOException e) {
					DLog.v("ExternalStorage Error writing " + photoFile + ": " + e.getMessage());
					state = State.S0_NEED_PHOTO;
				}
			} else {
				DLog.v("Device storage media unavailable: state:" + storageState);
				runOnUiThread(() -> Popup.popup(this,
						getResources().getString(R.string.keepsake_text_result_title_save_error),
								getResources().getString(R.string.audio_download_storage_error_message_1)));
				state = State.S0_NEED_PHOTO;
			}
		} else {
			DLog.v("Compress not successful:");
			runOnUiThread(() -> Popup.popup(this,
					getResources().getString(R.string.keepsake_text_result_title_save_error),
						getResources().getString(R.string.keepsake_text_result_message_save_error)));
			state = State.S0_NEED_PHOTO;
		}

		// The spinner is hidden and the screen redrawn whichever branch ran, so a failed save ends
		// in S0 with Select enabled.
		super.postHideSpinner();

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				populateState();
			}
		});

	}

	/**
	 * Formats the calendar's time with the given SimpleDateFormat pattern in the default locale.
	 */
	private String getDateString(Calendar c, String format) {

		SimpleDateFormat df = new SimpleDateFormat(format);
		String date = df.format(c.getTime());
		return date;

	}

	/**
	 * Analytics major key for this screen; onClick's submit event is reported under it.
	 */
	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_photo_submit;
	}

	/**
	 * Resource holding the path the superclass loads, whose result arrives in loadWithNode.
	 */
	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_PHOTO_UPLOADS;
	}

	@Override
	protected boolean shouldRefreshOnResume() {
		// never refresh
		return false;
	}

}
