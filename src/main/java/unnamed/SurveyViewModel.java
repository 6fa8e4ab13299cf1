package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

public final class SurveyViewModel extends ViewModel {
   public final AppComponent component;
   public final ViewCaseHandler surveyInteractor;
   public final MutableLiveData _state;
   public final MutableLiveData state;
   public kotlinx.coroutines.Job surveyState;
   public List questions;
   public Map answers;
   /** The server ids of the documents the Saved tab lists; set by the tab before loadLibrary runs. */
   public List documentIds = EmptyList.INSTANCE;
   /** The running loadLibrary (the tab cancels and restarts it with each new view); a finished job until then. */
   public kotlinx.coroutines.Job loadJob = finishedJob();

   /**
    * Dependencies come from the shared AppContainer graph. State starts with an empty scope, no
    * questions and no answers.
    */
   public SurveyViewModel() {
      AppComponent graph = AppContainer.component;
      this.component = graph;
      this.surveyInteractor = new ViewCaseHandler((Repository) graph.surveyRepositoryProvider.get(), graph.loggerProvider.get(), 2);
      graph.createCache();
      this._state = new MutableLiveData();
      // Both fields refer to the same live data object.
      this.state = this._state;
      this.surveyState = kotlinx.coroutines.JobKt.Job(null);
      this.questions = EmptyList.INSTANCE;
      this.answers = MapsKt.emptyMap();
   }

   private static kotlinx.coroutines.Job finishedJob() {
      kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
      job.complete();
      return job;
   }
}
