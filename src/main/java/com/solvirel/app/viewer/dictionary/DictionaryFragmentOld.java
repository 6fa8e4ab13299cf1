/*
 * Looks up a dictionary entry and shows it as HTML in a WebView. Once the view exists, it posts a
 * database task for the EXTRA_LOOKUP text or, failing that, the EXTRA_XREF_ID argument, and only
 * when the dictionary database file exists. The result comes back through showDefinition, which
 * loads the HTML, and the page-finished callback then hides the spinner. Tapping a solvirel link
 * with an xref parameter pushes another instance of this fragment onto the back stack in the
 * activity's frame, so the back button walks back through visited entries.
 */
package com.solvirel.app.viewer.dictionary;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fullstory.FS;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import unnamed.Logger;
import unnamed.DatabaseWorker;
import unnamed.DeferredTask;
import unnamed.DictionaryDatabase;
import unnamed.FlaggedTask;
import unnamed.ChannelPair;
import unnamed.StaticToaster;
import unnamed.ImageResource;
import androidx.fragment.app.FragmentTransaction;

@Deprecated
public class DictionaryFragmentOld extends Fragment {
    public DictionaryDatabase dictionaryDb;
    public ViewGroup spinner;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dictionaryDb = DictionaryDatabase.create(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dictionary_definitions, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = (WebView) view.findViewById(R.id.dictionaryFullDefinitions);
        FS.setWebViewClient(webView, new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                SolvirelApp.instance.applyLanguage(getActivity());

                // spinner is assigned further down in onViewCreated, before any database task is
                // posted, so it is set by the time a page can finish loading.
                spinner.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                Uri uri = Uri.parse(urlString);
                // Links with the solvirel scheme and an xref parameter open that entry in a new
                // fragment in the same frame. Without xref, false lets the WebView handle the link
                // itself.
                if ("solvirel".equals(uri.getScheme())) {
                    String xrefId = uri.getQueryParameter("xref");
                    if (xrefId != null) {
                        // The new fragment is added over this one, not in place of it, so this
                        // entry stays underneath and reappears when the back stack entry named
                        // after the xref ID is popped.
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Fragment dictionaryFragment = new DictionaryFragmentOld();
                        Bundle args = new Bundle();
                        args.putString("EXTRA_XREF_ID", xrefId);
                        dictionaryFragment.setArguments(args);
                        // (the compiled form's doAddOp(frame, fragment, null, OP_ADD), addToBackStack and commit)
                        fragmentTransaction.add(R.id.frame, dictionaryFragment, null);
                        fragmentTransaction.addToBackStack("Dictionary Fragment: " + xrefId);
                        fragmentTransaction.commit();
                        return true;
                    }
                    return false;
                }

                // Any scheme other than solvirel, such as http or file, is passed to
                // ImageResource.openUri, and returning true keeps the WebView from navigating by
                // itself.
                ImageResource.openUri(getActivity(), uri, getActivity().getSupportFragmentManager());
                return true;
            }
        });

        spinner = (ViewGroup) view.findViewById(R.id.spinner);

        // getArguments must be non-null, and both places that create this fragment set a bundle. A
        // lookup text wins when both keys are present.
        String lookupText = getArguments().getString("EXTRA_LOOKUP");
        if (lookupText != null) {
            spinner.setVisibility(View.VISIBLE);
            if (DictionaryDatabase.getDatabaseFile(getActivity()).exists()) {
                DatabaseWorker.postTask(new ChannelPair(24, this, lookupText));
            } else {
                Logger.logFatalMessage("Cannot launch dictionary without database present");
            }
        } else {
            String xrefId = getArguments().getString("EXTRA_XREF_ID");
            if (xrefId != null) {
                if (DictionaryDatabase.getDatabaseFile(getActivity()).exists()) {
                    DatabaseWorker.postTask(new FlaggedTask(26, this, xrefId, false));
                } else {
                    Logger.logFatalMessage("Cannot launch dictionary without database present");
                }
            } else {
                Logger.logFatalMessage("Dictionary Fragment started with neither lookup term or xref id");
            }
        }
    }

    /**
     * A null activity means the fragment is no longer attached, so a result that arrives after the
     * user left is dropped.
     */
    public static void showDefinition(DictionaryFragmentOld fragment, String definition) {
        if (fragment.getActivity() != null) {
            if (definition != null) {
                final WebView webView = fragment.webView;
                FS.trackWebView(webView);
                // The asset base URL lets relative links and resources in the definition HTML
                // resolve against the app's dictionary assets.
                webView.loadDataWithBaseURL("file:///android_asset/dictionary/", definition, "text/html", "UTF-8", null);
            } else {
                StaticToaster.showToastFromResource(R.string.dictionary_no_definition, Toast.LENGTH_SHORT);
                // Going back removes this fragment when it came from an xref link; for the first
                // fragment, which is not on the back stack, the activity finishes.
                fragment.getActivity().onBackPressed();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final DictionaryDatabase db = this.dictionaryDb;
        DatabaseWorker.postDatabaseTask(new DeferredTask(1, db), null);
    }

    /**
     * Applies the dictionary_transform XSLT raw resource to the XML string and returns the result
     * as text. It returns null when the input is null, when the fragment is detached, or when the
     * transformation throws, and a failure is logged with the full source XML.
     */
    public final String transformXml(String xmlString) {
        String transformedString = null;
        if (xmlString != null && getActivity() != null) {
            StreamSource xmlSource =
                    new StreamSource(new ByteArrayInputStream(xmlString.getBytes()));
            InputStream xsltStream = this.getResources().openRawResource(R.raw.dictionary_transform);
            StreamSource xsltSource =
                    new StreamSource(xsltStream);
            try {
                TransformerFactory transFact =
                        TransformerFactory.newInstance();
                Transformer trans = transFact.newTransformer(xsltSource);
                StringWriter writer = new StringWriter();
                // transform!
                trans.transform(xmlSource, new StreamResult(writer));
                transformedString = writer.toString();
            } catch (TransformerException e) {
                Logger.logFatalThrowable("Error transforming xml from source:\n" + xmlString, e);
            } finally {
                try {
                    // The stylesheet stream is closed whether or not the transformation succeeded;
                    // a failed close is ignored because the result is already settled.
                    xsltStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return transformedString;
    }
}
