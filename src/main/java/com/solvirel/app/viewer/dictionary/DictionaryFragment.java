/*
 * Shows the definitions of a word, or of a cross-reference id, in a WebView. createForLookup and
 * createForXref each store one argument, and onViewCreated chooses the matching search. The
 * database opened in onCreate serves both searches and is closed in onDestroy. A word lookup joins
 * the XML of all matching entries under one root. An xref lookup uses the XML it gets back as is.
 * Either way the XML goes through an XSLT raw resource to become HTML, which loadDefinition shows
 * in the WebView. A null result shows a toast and goes back instead. Tapped links whose scheme is
 * solvirel and that carry an xref parameter open a new xref fragment in place of this one.
 */
package com.solvirel.app.viewer.dictionary;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import unnamed.Logger;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import xl.LinkHandler;

import yg.BackgroundTask;

/**
 * Display the definitions of a word or term, by showing search results.
 */
public class DictionaryFragment extends Fragment {
    public static DictionaryFragment createForLookup(String lookup) {
        DictionaryFragment fragment = new DictionaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_LOOKUP", lookup);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static DictionaryFragment createForXref(String id) {
        DictionaryFragment fragment = new DictionaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_XREF_ID", id);
        fragment.setArguments(bundle);

        return fragment;
    }

    private WebView webView;
    private ViewGroup spinner;
    private DictionaryDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened before the view exists, so it is ready when the searches in onViewCreated start.
        // It is paired with close in onDestroy.
        database = DictionaryDatabase.open(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.dictionary_definitions,
                container,
                false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        database.close();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = (WebView) view.findViewById(R.id.dictionaryFullDefinitions);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Hides the spinner after each page load. The spinner field is assigned further
                // down in onViewCreated, before either search can start a load.
                SolvirelApp.instance.notifyContentLoaded(getActivity());
                spinner.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only a solvirel link carrying an xref parameter is handled here. A solvirel link
                // without one falls through to false and loads in the WebView. Every other scheme
                // goes to LinkHandler and is never loaded in the WebView.
                Uri uri = Uri.parse(url);

                // We return true or false here based on whether we handle the call or not...

                // The reason for this is because the logic about whether to load a new URL into the
                // view and re-render (return false) or not (return true) is based on whether or not
                // the dictionary code handles it or not.
                if ("solvirel".equals(uri.getScheme())) {
                    // For a URL with scheme solvirel and query xref=42, this yields "42", which
                    // opens a new fragment for that id and keeps the current page.
                    String xrefId = uri.getQueryParameter("xref");

                    if (xrefId != null) {
                        replaceWithXref(xrefId);
                        return true;
                    }
                } else {
                    LinkHandler.handleLink(getActivity(), uri, getActivity().getSupportFragmentManager());

                    return true;
                }

                return false;
            }
        });

        spinner = (ViewGroup) view.findViewById(R.id.spinner);

        // Lookup takes priority if both arguments exist, although each factory sets only one of
        // them.
        String lookup = getArguments().getString("EXTRA_LOOKUP");
        if (lookup != null) {
            searchLookup(lookup);
        } else {
            String xrefId = getArguments().getString("EXTRA_XREF_ID");
            if (xrefId == null) {
                Logger.logError("Dictionary Fragment started with neither lookup term or xref id");
            } else {
                searchXref(xrefId);
            }
        }
    }

    private void replaceWithXref(String xrefId) {
        // The new fragment is built with createForXref, so its own onViewCreated takes the xref
        // branch. It is placed in R.id.frame under the name "Dictionary Fragment: " plus the id.
        getActivity().getSupportFragmentManager()
                .n()
                .b(R.id.frame, createForXref(xrefId))
                .h("Dictionary Fragment: " + xrefId)
                .j();
    }

    private void searchLookup(final String lookup) {
        // Shown only for word lookups. It is hidden again in onPageFinished.
        spinner.setVisibility(View.VISIBLE);

        // When the database file is missing, the method logs and returns, leaving the spinner
        // visible and the WebView empty.
        if (!DictionaryDatabase.getDatabaseFile(getActivity()).exists()) {
            Logger.logError("Cannot launch dictionary without database present");
            return;
        }

        BackgroundTask.execute(new BackgroundTask.BackgroundTaskCallback<String>() {
            @Override
            public String doInBackground() {
                // The query and the XSLT both run in doInBackground. onComplete only receives the
                // finished HTML string, or null.
                return buildXmlFromEntries(database.lookupWord(lookup));
            }

            @Override
            public void onComplete(final String rawDefinitions) {
                loadDefinition(rawDefinitions);
            }
        });
    }

    private void searchXref(final String xrefId) {
        if (!DictionaryDatabase.getDatabaseFile(getActivity()).exists()) {
            Logger.logError("Cannot launch dictionary without database present");
            return;
        }

        BackgroundTask.execute(new BackgroundTask.BackgroundTaskCallback<String>() {
            @Override
            public String doInBackground() {
                // If lookupXref returns null, transformXml returns null, which loadDefinition
                // turns into the no-definition toast.
                return transformXml(database.lookupXref(xrefId));
            }

            @Override
            public void onComplete(final String definition) {
                loadDefinition(definition);
            }
        });
    }

    /**
     * Load a definition created with {@link #buildXmlFromEntries(java.util.List)}
     *
     * @param definition The definition to display
     */
    private void loadDefinition(String definition) {
        // A null activity means the fragment was detached before the background work finished, so
        // the result is dropped.
        Activity activity = getActivity();
        if (activity != null) {
            if (definition != null) {
                // The base URL points at the app's dictionary asset folder, so relative references
                // in the generated HTML resolve to files there.
                webView.loadDataWithBaseURL(
                        "file:///android_asset/dictionary/",
                        definition,
                        "text/html",
                        "UTF-8",
                        null);
            } else {
                ToastUtils.show(R.string.dictionary_no_definition, Toast.LENGTH_SHORT);
                // Leaves this screen on a missing definition, so the user does not see an empty
                // page.
                activity.onBackPressed();
            }
        }
    }

    private String transformXml(String xml) {
        Activity activity = getActivity();
        // Both null XML and a detached fragment yield null, which callers treat as "no
        // definition".
        if (xml != null && activity != null) {
            Source source =
                    new StreamSource(new ByteArrayInputStream(xml.getBytes()));
            InputStream xsltStream = getResources().openRawResource(R.raw.dictionary_transform);
            Source dictionaryTransformXslt =
                    new StreamSource(xsltStream);

            try {
                // A new factory and transformer are built on every call, each loaded from the raw
                // XSLT stream.
                Transformer transformer =
                        TransformerFactory.newInstance().newTransformer(dictionaryTransformXslt);
                StringWriter writer = new StringWriter();
                transformer.transform(source, new StreamResult(writer));

                return writer.toString();
            } catch (TransformerException e) {
                // Logs the full source XML to help diagnose the failure, then returns null, so the
                // user sees the no-definition toast.
                Logger.logException("Error transforming xml from source:\n" + xml, e);
                return null;
            } finally {
                try {
                    // Runs after both success and failure, so the raw resource stream is always
                    // closed. Errors while closing are ignored.
                    xsltStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return null;
    }

    private String buildXmlFromEntries(List<DictionaryEntry> entries) {
        // No matches returns null, which leads to the toast and going back rather than a transform
        // of an empty document.
        if (entries.isEmpty()) {
            return null;
        }

        List<String> xmlEntries = new ArrayList<>(entries.size());
        for (DictionaryEntry entry : entries) {
            xmlEntries.add(entry.getXml());
        }

        // Two entries A and B become "<xml>\nA\nB\n</xml>", a single root, so the XSLT gets one
        // well-formed document.
        return transformXml("<xml>\n" + TextUtils.join("\n", xmlEntries) + "\n</xml>");
    }
}
