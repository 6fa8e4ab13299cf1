package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;
import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.runtime.CompositionLocalMap;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.core.view.ViewCompat;

import com.fullstory.FS;

import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ScopeUpdateScope;

// Its compiled-form composables (DisplayLabelPair, DisplayHeader, DialogWrapper, ClickableButton,
// ObservedContent, ProgressSlider, rememberState) stand word for word in the kept-out
// CtaButtonActionComposables, and the bundled libraries' statics (Media3's Log
// with its lock and message formatting, a glob-to-regex helper, an encoder and continuation
// constants) in CtaButtonActionLibraryTwin. This class keeps the button actions' base
// and the intro slide parameters.
public abstract class CtaButtonAction {
   public static HashMap createSlideParams(int n) {
      HashMap params = new HashMap();
      params.put("slide_pos", String.valueOf(n));
      return params;
   }

}
