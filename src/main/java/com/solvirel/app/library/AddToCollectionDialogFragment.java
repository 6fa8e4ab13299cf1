/*
 * A dialog for adding documents to collections. present packs both lists into the fragment
 * arguments, and onCreate reads them back into fields. onCreateDialog then builds an AlertDialog
 * whose content is a RecyclerView driven by an AddToCollectionAdapter over those lists. Keeping
 * the lists in arguments lets the framework restore them when it recreates the fragment.
 */
package com.solvirel.app.library;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddToCollectionAdapter;

public class AddToCollectionDialogFragment extends DialogFragment {

    public ArrayList collections;
    public ArrayList documents;
    public RecyclerView recyclerView;

    public static void present(FragmentActivity activity, List collections, List documents) {
        final AddToCollectionDialogFragment fragment = new AddToCollectionDialogFragment();

        final Bundle bundle = new Bundle();
        // Both lists are copied into ArrayList because putParcelableArrayList accepts only that
        // type, and every element must be Parcelable.
        bundle.putParcelableArrayList("collections", new ArrayList<>(collections));
        bundle.putParcelableArrayList("documents", new ArrayList<>(documents));
        fragment.setArguments(bundle);

        fragment.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = requireArguments();
        collections = arguments.getParcelableArrayList("collections");
        documents = arguments.getParcelableArrayList("documents");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = getLayoutInflater();
        // The parent is null because the AlertDialog hosts this view; the layout's root must be a
        // RecyclerView or this cast throws.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.dialog_add_to_collection, null);
        recyclerView.setAdapter(new AddToCollectionAdapter(this, collections, documents));

        final AlertDialog.Builder builder =
                new AlertDialog.Builder(requireContext(), R.style.SolvirelAlertDialogSupport);
        builder.setTitle(R.string.add_to_list);
        return builder.setView(recyclerView).create();
    }

}
