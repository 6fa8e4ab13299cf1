package com.solvirel.app.viewer;

import android.os.Bundle;

import com.solvirel.app.ui.SolvirelActionBarActivity;

import unnamed.Document3;

/**
 * The activity that hosts a document reader. It holds the document's id from the "doc_id" extra
 * (as ReviewActivity reads it) and the document once its load has finished (FontFamilySpec's
 * document load stores it here, and finishes the activity when there is none to show).
 */
public class DocumentViewActivity extends SolvirelActionBarActivity {

    public int docId;
    public Document3 document;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.docId = getIntent().getIntExtra("doc_id", 0);
    }
}
