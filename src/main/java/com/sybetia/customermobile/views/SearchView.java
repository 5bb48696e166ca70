package com.sybetia.customermobile.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;

public class SearchView extends RelativeLayout {

    private EditText editText;
    private ImageButton clearButton;

    // Instance fields
    private String currentText;
    private QueryListener queryListener;
    private OnFocusChangeListener focusListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout takes focus before its children, so clearing focus from the EditText hands
        // focus to this layout rather than back to the EditText.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setFocusableInTouchMode(true);
        setFocusable(true);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_searchview, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = (EditText) findViewById(R.id.layout_searchview_edittext);
        clearButton = (ImageButton) findViewById(R.id.layout_searchview_clearbutton);

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button is shown only while the field has focus. The external focus
                // listener is notified after that.
                clearButton.setVisibility(hasFocus ? VISIBLE : GONE);
                if (focusListener != null) {
                    focusListener.onFocusChange(v, hasFocus);
                }
            }
        });

        //text change  listener
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // currentText is updated only while a query listener is set.
                if (queryListener != null) {
                    currentText = editable.toString();
                    queryListener.onQueryChanged(currentText);
                }
            }
        });

        //enter button pressed, i.e., submit query
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean returnValue = false;
                // Only the search action is consumed; other editor actions fall through to default
                // handling.
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    // Focus is cleared before onQuerySubmitted runs, so the focus listener has
                    // already seen the focus loss.
                    editText.clearFocus();
                    if (queryListener != null) {
                        String query = getCurrentSearchText();
                        queryListener.onQuerySubmitted(query);
                    }
                    returnValue = true;
                }
                return returnValue;
            }
        });

        //the clear button clicked
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText(null) triggers afterTextChanged with "", so the query listener receives
                // an empty query. Clearing focus then hides this button.
                editText.setText(null);
                editText.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }

    /**
     * Getter For current text in the {@link EditText}
     *
     * @return current search text in the edittext
     */
    public String getCurrentSearchText() {
        return editText.getText().toString();
    }

    /**
     * Clears the query string and removes focus from the current {@link EditText}
     */
    public void clearQuery() {
        // This goes through the button's click path, so the keyboard is hidden as well.
        clearButton.performClick();
    }


    /**
     * Sets the current listener for query change/submission calls
     *
     * @param queryListener the new listener
     */
    public void setOnQueryTextListener(QueryListener queryListener) {
        this.queryListener = queryListener;
    }

    /**
     * Sets current listener for focus change event
     */
    public void setOnEditTextFocusChangeListener(OnFocusChangeListener listener) {
        this.focusListener = listener;
    }

    /**
     * Brings up the keyboard
     */
    public void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setQueryText(String query) {
        editText.setText(query);
    }

    /**
     * Empties the query without touching focus or the keyboard; the query listener receives "".
     */
    public void resetSearch() {
        editText.setText(null);
    }

    /**
     * Brings the search field back into view after a header slide moved it up.
     */
    public void expandSearch() {
        setTranslationY(0);
    }

    /**
     * Interface for the search query listener
     */
    public interface QueryListener {

        /**
         * Called when the text in the text field is changed.
         *
         * @param query the current query
         */
        void onQueryChanged(String query);

        /**
         * Called when user performs the search action by pressing the
         * search button on the keyboard
         *
         * @param query the current query
         */
        void onQuerySubmitted(String query);
    }

}
