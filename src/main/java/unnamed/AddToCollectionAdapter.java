package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.library.AddToCollectionDialogFragment;
import com.solvirel.app.library.CollectionDialogManager;
import com.solvirel.app.reader0.R;

import java.util.List;

/**
 * The rows of the add-to-list dialog (AddToCollectionDialogFragment). The first row makes a new
 * list with the documents: the dialog closes and the create-list dialog opens, as
 * CollectionDialogManager opens it when the user has no list yet. Then comes one row per list of the
 * user (the CollectionLegacy items the dialog was given); a tap adds the documents to that list
 * (TypedHolder3.addDocumentsToCollection) and closes the dialog.
 */
public final class AddToCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AddToCollectionDialogFragment fragment;
    public final List collections;
    public final List documents;

    public AddToCollectionAdapter(AddToCollectionDialogFragment fragment, List collections, List documents) {
        this.fragment = fragment;
        this.collections = collections;
        this.documents = documents;
    }

    @Override
    public int getItemCount() {
        return collections.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = holder.itemView.findViewById(android.R.id.text1);
        if (position == 0) {
            text.setText(R.string.create_new_list);
            holder.itemView.setOnClickListener(view -> {
                fragment.dismiss();
                new CollectionDialogManager(fragment.requireActivity()).showCollectionDialog(documents, false);
            });
            return;
        }
        CollectionLegacy collection = (CollectionLegacy) collections.get(position - 1);
        text.setText(collection.getTitle());
        holder.itemView.setOnClickListener(view -> {
            new TypedHolder3(fragment.requireContext()).addDocumentsToCollection(collection, documents);
            fragment.dismiss();
        });
    }
}
