/*
 * A six-cell numeric code entry: the container view takes focus and presents itself to the soft
 * keyboard as a number-only editor, while six inflated TextViews show one digit each. Typed digits
 * fill the first empty cell, and deletions clear the last filled cell. These arrive either as key
 * events or as keyboard deleteSurroundingText calls. Every cell change passes through
 * setInputDigitValue, which swaps the placeholder background and, with sgAutoSubmit set, submits
 * once six characters are present. Submission hands the joined code to the listener, or reports it
 * as incomplete when it is shorter than six.
 */
package com.galrotro.android.phoneverification;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.galrotro.android.ui.utilities.KeyboardUtils;

public final class SgVerificationCodeInputView extends LinearLayout {
    /**
     * Sets both the size of the cell array and the length a joined code must reach to count as
     * complete.
     */
    public static final int VERIFICATION_CODE_LENGTH = 6;

    private VerificationCodeInputViewListener listener;
    /**
     * Stays false for views built in code, because initAttrs returns early when there are no
     * attributes.
     */
    private boolean autoSubmit;
    /**
     * Filled in init from input_digit_1 through input_digit_6, in that order. That order decides
     * which cell receives the next digit and which cell a delete clears.
     */
    TextView[] inputDigits = new TextView[VERIFICATION_CODE_LENGTH];

    public SgVerificationCodeInputView(Context context) {
        super(context);
        init(context, null);
    }

    public SgVerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SgVerificationCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public SgVerificationCodeInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Every constructor calls this. Without it, the cells stay null and the key handling is never
     * wired.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        initAttrs(attrs);

        // The container, not the individual cells, takes focus, so the keyboard connects through
        // onCreateInputConnection below.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        inflate(context, R.layout.sg_view_verification_code_input, this);

        inputDigits[0] = findViewById(R.id.input_digit_1);
        inputDigits[1] = findViewById(R.id.input_digit_2);
        inputDigits[2] = findViewById(R.id.input_digit_3);
        inputDigits[3] = findViewById(R.id.input_digit_4);
        inputDigits[4] = findViewById(R.id.input_digit_5);
        inputDigits[5] = findViewById(R.id.input_digit_6);

        // Listen for taps on container view to show keyboard
        setOnClickListener(view -> KeyboardUtils.showKeyboard(this));

        setOnKeyListener((view, keyCode, event) -> {
            // Only care about key up actions
            if (event.getAction() != KeyEvent.ACTION_UP) {
                // Down events pass through unconsumed, so each key press acts once, on release.
                return false;
            }

            // BACKSPACE or "Delete" key
            if (keyCode == KeyEvent.KEYCODE_DEL) {

                // Delete existing input
                for (int i = inputDigits.length - 1; i >= 0; i--) {
                    // The scan runs from the last cell back. If every cell is empty, the loop ends
                    // and the event falls through unconsumed.
                    TextView digit = inputDigits[i];
                    if (!TextUtils.isEmpty(digit.getText().toString())) {
                        setInputDigitValue(digit, "");
                        return true;
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_ENTER) {

                // Listen for ENTER key
                onImeGoPressed();

            } else { // Process other key presses
                // getNumericValue maps letters to 10 and above and gives negative values for
                // characters with no numeric value, so the 0 to 9 check keeps only digits. For
                // example, a key producing '7' gives 7.
                Integer number = Character.getNumericValue(event.getNumber());

                // Add number if we got one
                if (number >= 0 && number <= 9) {
                    // When all six cells are full, the digit is dropped and the event is not
                    // consumed.
                    for (TextView inputDigit : inputDigits) {
                        if (TextUtils.isEmpty(inputDigit.getText().toString())) {
                            setInputDigitValue(inputDigit, String.valueOf(number));
                            return true;
                        }
                    }
                }
            }
            return false;
        });
    }

    private void initAttrs(@Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.SgVerificationCodeInputView);
        autoSubmit = ta.getBoolean(R.styleable.SgVerificationCodeInputView_sgAutoSubmit, false);
        ta.recycle();
    }

    public void setListener(@NonNull VerificationCodeInputViewListener listener) {
        this.listener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Keyboard deletions reach the view through this connection rather than as key events.
        BaseInputConnection inputConnection = new BaseInputConnection(this, false) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Update the UI based on the number of characters removed by this operation
                if (beforeLength >= 1) {
                    // Any backward delete of one or more characters clears exactly one cell. A
                    // request to delete three characters still removes only the last digit.
                    deleteInput();
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };

        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.actionLabel = null;
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from replacing the screen with its full-screen
        // text editor.
        outAttrs.imeOptions = EditorInfo.IME_ACTION_GO | EditorInfo.IME_FLAG_NO_EXTRACT_UI;

        return inputConnection;
    }

    private void onImeGoPressed() {
        if (listener != null) {
            String inputDigits = getInputDigits();

            // Incomplete code entered, so report it instead of submitting
            if (inputDigits.length() != VERIFICATION_CODE_LENGTH) {
                listener.onIncompleteCodeSubmitted();
                return;
            } else {
                listener.onImeGoPressed(inputDigits);
            }
        }
    }

    public void setInputDigits(String digits) {
        if (TextUtils.isEmpty(digits)) {
            return;
        }

        // Keep only the digits
        digits = digits.replaceAll("\\D+", "");
        char[] chars = digits.toCharArray();
        for (int i = 0; i < inputDigits.length && i < chars.length; i++) {
            setInputDigitValue(inputDigits[i], String.valueOf(chars[i]));
        }
    }

    public void clear() {
        for (TextView inputView : inputDigits) {
            setInputDigitValue(inputView, "");
        }
    }


    private void deleteInput() {
        for (int i = inputDigits.length - 1; i >= 0; i--) {
            TextView digit = inputDigits[i];
            if (!TextUtils.isEmpty(digit.getText().toString())) {
                setInputDigitValue(digit, "");
                return;
            }
        }
    }

    /**
     * This is the one place cell text changes, keeping text and background in step: empty cells
     * show the middot drawable, and filled cells have none.
     */
    protected void setInputDigitValue(TextView inputView, String inputValue) {
        inputView.setText(inputValue);
        if (TextUtils.isEmpty(inputValue)) {
            inputView.setBackgroundResource(R.drawable.sg_verification_input_middot);
        } else {
            inputView.setBackground(null);

            // The check runs after every non-empty assignment, so the assignment that fills the
            // sixth cell triggers submission.
            if (this.autoSubmit) {
                String inputDigits = getInputDigits();
                if (inputDigits.length() == VERIFICATION_CODE_LENGTH) {
                    onImeGoPressed();
                }
            }
        }
    }

    public String getInputDigits() {
        StringBuilder codeBuilder = new StringBuilder(VERIFICATION_CODE_LENGTH);
        // Empty cells add nothing. For example, cells "1","2","","4","5","6" give "12456", which
        // fails the length-six check.
        for (TextView digit : inputDigits) {
            codeBuilder.append(digit.getText());
        }
        return codeBuilder.toString();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true lets the soft keyboard attach to this view and request
        // onCreateInputConnection.
        return true;
    }

    public interface VerificationCodeInputViewListener {
        void onImeGoPressed(String verificationCode);
        void onIncompleteCodeSubmitted();
    }
}
