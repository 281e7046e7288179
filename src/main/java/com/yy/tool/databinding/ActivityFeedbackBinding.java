/*
 * Holds the two input fields and the commit button of the feedback screen, and routes clicks to a
 * FeedbackHandler.
 */
package com.yy.tool.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.tool.R;
import com.yy.tool.activity.FeedbackActivity;

/**
 * Binding of activity_feedback, as the data binding generator writes it.
 */
public class ActivityFeedbackBinding extends ViewDataBinding {
    public final EditText edtContent;
    public final EditText edtContact;
    public final TextView tvCommit;
    private FeedbackActivity.FeedbackHandler feedbackHandler;

    /**
     * Views are looked up by id, so an id the layout lacks leaves its field null.
     */
    public ActivityFeedbackBinding(View root) {
        super(root);
        edtContent = root.findViewById(R.id.edt_content);
        edtContact = root.findViewById(R.id.edt_contact);
        tvCommit = root.findViewById(R.id.tv_commit);
    }

    /**
     * The back view and the commit button both call the same onClick with the clicked view. A null
     * handler throws when the method reference is made.
     */
    public void setFeedbackHandler(FeedbackActivity.FeedbackHandler handler) {
        feedbackHandler = handler;
        getRoot().findViewById(R.id.back).setOnClickListener(feedbackHandler::onClick);
        tvCommit.setOnClickListener(feedbackHandler::onClick);
    }
}
