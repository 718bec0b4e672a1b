/*
 * Collects a comment and, on send, hands it to an email app through the chooser, with the
 * article's link as the subject. A comment that is empty or only whitespace shows a toast and
 * nothing is sent.
 */
package com.belvovex.fitness.hindi.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sends the reader's comment on the article of the "link" extra to the editor by email.
 */
public class PostComments extends Activity {

	EditText comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.postcomments);
		final String link = getIntent().getStringExtra("link");
		comment = (EditText) findViewById(R.id.comment);
		findViewById(R.id.send).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed, so a comment made only of spaces counts as empty.
				String text = comment.getText().toString().trim();
				if (text.length() == 0) {
					Toast.makeText(PostComments.this, "Please write your comment",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent email = new Intent(Intent.ACTION_SEND);
					email.setType("text/plain");
					email.putExtra(Intent.EXTRA_EMAIL, new String[] { "editor@mail.example" });
					email.putExtra(Intent.EXTRA_SUBJECT, link);
					email.putExtra(Intent.EXTRA_TEXT, text);
					startActivity(Intent.createChooser(email, "Send mail..."));
					// Closes as soon as the chooser is launched, so going back from the mail app
					// skips this form.
					finish();
				}
			}
		});
	}
}
