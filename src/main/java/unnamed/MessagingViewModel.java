/*
 * Gathers a ChatViewModel's live sources into one state LiveData for a messaging screen. Seven
 * sources feed state, each through a ChatStateObserver told by index 0 to 6 which source it
 * watches, and an eighth feeds details with index 7. state is given a starting ModuleList (no
 * items, DISCONNECTED, a default holder), so observers have a value before any source emits.
 * Events are passed on to the chat view model, and clearing stops its connection.
 */
package unnamed;

/*
 * Library twin, kept off the build: Zendesk Messaging's MessagingViewModel, which stood in
 * unnamed/LibraryViewModel.java under the app's library view model name. Its members are moved here word
 * for word; Zendesk is not on the class path and no app code reads them.
 */

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public final class MessagingViewModel extends ViewModel implements ChatListener {

    public final ChatViewModel viewModel;

    public final MediatorLiveData state;
    public final MutableLiveData events;

    public final MediatorLiveData details;
    public final EventRelay relay;

    public MessagingViewModel(ChatViewModel chatViewModel) {
        super();
        this.viewModel = chatViewModel;
        MediatorLiveData mutableLiveData = new MediatorLiveData();
        this.state = mutableLiveData;
        this.events = chatViewModel.eventStream;
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(false, null, 7);
        MediatorLiveData mutableLiveData2 = this.state;
        // The starting value is set before any source is added, so it is what observers get until
        // one of the sources emits.
        mutableLiveData2.setValue(new ModuleList(
                CollectionUtils.ensureEmpty((List) null),
                true,
                multiTypeHolder,
                ConnectionState2.DISCONNECTED,
                null,
                null,
                131073));
        this.details = new MediatorLiveData();
        new MediatorLiveData();
        this.relay = new EventRelay();
        // MediatorLiveData forwards a source's changes only while state itself has active
        // observers, so the observers run only while the screen is observing.
        mutableLiveData.addSource(chatViewModel.messages, new ChatStateObserver(this, 0));
        mutableLiveData.addSource(chatViewModel.connectionStatus, new ChatStateObserver(this, 1));
        mutableLiveData.addSource(chatViewModel.typingStatus, new ChatStateObserver(this, 2));
        mutableLiveData.addSource(chatViewModel.queuePosition, new ChatStateObserver(this, 3));
        mutableLiveData.addSource(chatViewModel.agentStatus, new ChatStateObserver(this, 4));
        mutableLiveData.addSource(chatViewModel.inputState, new ChatStateObserver(this, 5));
        mutableLiveData.addSource(chatViewModel.attachmentState, new ChatStateObserver(this, 6));
        this.details.addSource(chatViewModel.detailsSource, new ChatStateObserver(this, 7));
    }

    @Override
    public final void onCleared() {
        ChatViewModel chatViewModel = this.viewModel;
        ChatConnection connection = chatViewModel.connection;
        // A null connection leaves nothing to do. Otherwise the connection is stopped, and then
        // the chat view model is removed as its observer.
        if (connection != null) {
            connection.stop();
            chatViewModel.connection.unregisterObserver(chatViewModel);
        }
    }

    @Override
    public final void onEvent(ChatEvent chatEvent) {
        this.viewModel.onEvent(chatEvent);
    }
}
