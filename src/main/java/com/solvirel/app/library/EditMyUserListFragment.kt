/*
 * Lets the user edit one of their lists. onCreate reads the CollectionLegacy passed under the
 * "collection" argument and looks up the CollectionStore. onViewCreated then fills the name field,
 * description field and private toggle from that collection, and attaches text watchers and the
 * save click handler. The lateinit fields are only usable in that order: onCreate, then
 * onCreateView, then onViewCreated.
 */
package com.solvirel.app.library

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.reader0.R
import com.solvirel.app.reader0.databinding.FragmentEditListBinding
import com.solvirel.app.ui.SolvirelActionBarActivity
import unnamed.AppContainer
import unnamed.ClickDispatcher3
import unnamed.CollectionStore
import unnamed.ListTitleWatcher

public class EditMyUserListFragment : Fragment() {

    public lateinit var listRepository: CollectionStore

    public lateinit var collection: CollectionLegacy

    public lateinit var binding: FragmentEditListBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        listRepository = AppContainer.component.collectionStore.get() as CollectionStore
        // The "!!" throws if the "collection" argument is missing, and the cast throws if the
        // argument is not a CollectionLegacy.
        collection = requireArguments().getParcelable<Parcelable>("collection")!! as CollectionLegacy
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // The binding is made from the inflated view, so it is only valid once this has run.
        return layoutInflater.inflate(R.layout.fragment_edit_list, viewGroup, false).also { binding = FragmentEditListBinding.bind(it) }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        (getActivity() as? SolvirelActionBarActivity)?.setTitle(getString(R.string.list_settings))

        binding.nameField.setText(collection.title)
        // Both fields use the same watcher class, told apart only by the last argument: 0 here, 1
        // for the description.
        binding.nameField.addTextChangedListener(ListTitleWatcher(this, binding.nameField, 0))

        // Shows the current description length, or 0 when the description is null, with 200 as the
        // second format argument; a 42-character description passes 42 and 200.
        binding.descriptionWordCount.text = binding.descriptionWordCount.resources.getString(R.string.characters_remaining_count, (collection.description?.length ?: 0), 200)

        binding.descriptionField.setText(collection.description)
        binding.descriptionField.addTextChangedListener(ListTitleWatcher(this, binding.descriptionField, 1))

        binding.privateListToggle.isChecked = collection.isPrivate()
        // A title made only of whitespace, such as "  ", leaves the save button disabled from the
        // start.
        binding.saveList.isEnabled = collection.title.isNotBlank()
        binding.saveList.setOnClickListener(ClickDispatcher3(17, this))
    }

}
