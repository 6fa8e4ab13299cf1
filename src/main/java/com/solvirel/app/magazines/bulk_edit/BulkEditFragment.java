package com.solvirel.app.magazines.bulk_edit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.decoration.MagazineItemDecoration;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.fragments.BaseFragment;

import core.shared.api.models.Document;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BulkEditFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public final class BulkEditFragment extends BaseFragment {

    /**
     * Set only from the "documents" argument in onCreate. That argument is written by newInstance.
     */
    private ArrayList<Document> documents;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindDrawable(R.drawable.module_vertical_divider)
    Drawable verticalDivider;

    public BulkEditFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param documents Documents associated with given fragment.
     * @return A new instance of fragment BulkEditFragment.
     */
    public static BulkEditFragment newInstance(Document[] documents) {
        // documents must not be null, since Arrays.asList rejects a null array. An empty array
        // gives an empty grid. The copy into an ArrayList is what putParcelableArrayList accepts.
        BulkEditFragment fragment = new BulkEditFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("documents", new ArrayList<>(Arrays.asList(documents)));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Relies on the arguments that newInstance sets.
        documents = args.getParcelableArrayList("documents");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_below_view_pager, container, false);
        // The view fields are null until this bind, so it must come before any use of
        // recyclerView.
        ButterKnife.bind(this, view);

        DocumentsAdapter adapter = new DocumentsAdapter(documents);
        recyclerView.setAdapter(adapter);

        // The column count comes from resources, so it can vary by configuration. The same value
        // feeds both the grid and MagazineItemDecoration, keeping the spacing aligned with the
        // columns.
        int columns = getResources().getInteger(R.integer.magazine_list_columns);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columns);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new MagazineItemDecoration(recyclerView.getContext(), columns, true));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL));

        return view;
    }
}
