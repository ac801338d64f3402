/*
 * Runs the feedback form. onCreate looks up the views and attaches one listener object to each
 * row, check box, text box and the submit button; each listener holds this activity and reads its
 * package-visible fields. Through uncheckReason the listeners keep at most one reason checked, and
 * through setSubmitEnabled they decide whether submit is on. After a submit, success swaps the
 * form for the success view and clears the fields, while failure shows a dialog; the two result
 * helpers post their work to the UI thread.
 */
package com.sydelia.wifix.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sydelia.wifix.R;

/**
 * Feedback form: three exclusive reasons (the third opens a text box), an optional e-mail and a
 * submit button that the check and text listeners enable.
 */
public class WifiXFeedbackActivity extends WifiXBaseActivity {

    /**
     * Kept so that the listeners can load row background drawables without a context of their own.
     */
    Resources resources;
    CheckBox reason0Check;
    CheckBox reason1Check;
    CheckBox otherCheck;
    View reason0Layout;
    View reason1Layout;
    View otherLayout;
    EditText contentInput;
    EditText emailInput;
    View submitButton;
    /**
     * formView and successView are the two alternative screens; showSuccessView hides the first
     * and shows the second.
     */
    View formView;
    View successView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifix_activity_feedback);
        resources = getResources();

        Toolbar toolbar = (Toolbar) findViewById(R.id.wifix_tool_bar);
        toolbar.setNavigationIcon(R.drawable.selector_toolbar_back_menu);
        toolbar.setTitle(R.string.navigation_feedback);
        toolbar.setNavigationOnClickListener(new WifiXFeedbackEntryClickListener(this));

        reason0Layout = findViewById(R.id.feedback_reason0_layout);
        reason1Layout = findViewById(R.id.feedback_reason1_layout);
        otherLayout = findViewById(R.id.feedback_other_layout);
        reason0Check = (CheckBox) findViewById(R.id.feedback_reason0_check);
        reason1Check = (CheckBox) findViewById(R.id.feedback_reason1_check);
        otherCheck = (CheckBox) findViewById(R.id.feedback_other_check);
        contentInput = (EditText) findViewById(R.id.feedback_content);
        emailInput = (EditText) findViewById(R.id.feedback_email);
        submitButton = findViewById(R.id.feedback_submit);
        formView = findViewById(R.id.feedback_form);
        successView = findViewById(R.id.feedback_success);

        // Both the row and its box are wired up. Tapping the row changes the box from code, which
        // also fires the box's check listener, so exclusivity and the submit rule are applied on
        // either path.
        reason0Layout.setOnClickListener(new WifiXFeedbackReason0ClickListener(this));
        reason0Check.setOnCheckedChangeListener(new WifiXFeedbackReason0CheckListener(this));
        reason1Layout.setOnClickListener(new WifiXFeedbackReason1ClickListener(this));
        reason1Check.setOnCheckedChangeListener(new WifiXFeedbackReason1CheckListener(this));
        otherLayout.setOnClickListener(new FeedbackReasonClickListener(this));
        otherCheck.setOnCheckedChangeListener(new FeedbackReasonCheckListener(this));
        // Watches the free text so that submit follows what is typed into "other".
        contentInput.addTextChangedListener(new FeedbackTextWatcher(this));
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }

    /**
     * Unchecks reason 0, 1 or 2 ("other"); that box's check listener restores the row and
     * re-evaluates submit.
     */
    void uncheckReason(int index) {
        // The array order matches the reason numbers, with index 2 for "other"; an index outside
        // 0..2 throws ArrayIndexOutOfBoundsException.
        CheckBox[] checks = {reason0Check, reason1Check, otherCheck};
        // Unchecking a box that is already unchecked changes nothing and fires no listener.
        checks[index].setChecked(false);
    }

    void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    /**
     * FeedbackApi answers on the looper that sent the request, the UI thread.
     */
    void showSuccessView() {
        // Unlike the two helpers below, this one does not switch threads, so it has to be called
        // on the UI thread.
        formView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
    }

    /**
     * Called on any failure: the failure dialog.
     */
    void showSubmitError() {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so callers
        // can use this helper from any thread.
        runOnUiThread(new WifiXFeedbackFailRunnable(this));
    }

    /**
     * Called on success: empties the fields.
     */
    void showSubmitResult() {
        // Goes through the UI thread the same way as showSubmitError.
        runOnUiThread(new WifiXFeedbackClearRunnable(this));
    }
}
