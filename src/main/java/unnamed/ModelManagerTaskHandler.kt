/*
 * Turns a downloaded weights file into a WeightModel, then hands each ModelAsset in target a rule
 * file together with that model. The work runs in four stages, and each stage runs only if the one
 * before produced a non-null value: parse the file into named float tensors, rename the tensors
 * through WeightModel.keyMapping, construct the model, and dispatch one DispatchingCallback of
 * kind 8 per asset. A failure at any stage skips every later stage, so no asset callback fires.
 */
package unnamed

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import com.solvirel.presentation.document.ReaderToolbarView
import com.solvirel.presentation.modules.ModuleListFragment
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalContentView
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeContentView
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

/** Library twin, Facebook SDK appevents.ml ModelManager weights file: members moved word for word out of MultiCallbackDispatcher.kt; kept out of the build. */
class ModelManagerTaskHandler(val kind: Int, val target: Any) : FileCallback {
    override fun onFile(file: File) {
        val assets = this.target as ArrayList<ModelAsset>
        val keyMapping = WeightModel.keyMapping

        // Weights file: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data.
        var weights: HashMap<String, WeightTensor>? = null
        // When CrashShield lists ModelUtils as disabled, parsing is skipped and weights stays
        // null, so nothing later runs.
        if (!CrashShield.disabledClasses.contains(ModelUtils::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // The whole file is read into one array sized by available(), and every bounds
                // check below compares against that count.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // A file shorter than the 4-byte length prefix yields no weights.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val headerLength = header.getInt()
                    // offset is the first byte after the JSON header. For example, a headerLength
                    // of 20 puts the first tensor's floats at byte 24.
                    var offset = headerLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                        val names: JSONArray = json.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (i in 0 until length) {
                            keys[i] = names.getString(i)
                        }
                        // Tensors are read in sorted key order, each directly after the previous
                        // one, so the data section must store them in that order.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, WeightTensor>()
                        var complete = true
                        for (i in 0 until length) {
                            val key = keys[i]
                            if (key != null) {
                                val shapeArray = json.getJSONArray(key)
                                val rank = shapeArray.length()
                                val shape = IntArray(rank)
                                // count is the product of the dimensions. For example, shape [3,
                                // 4] gives 12 floats, which is 48 bytes.
                                var count = 1
                                for (j in 0 until rank) {
                                    shape[j] = shapeArray.getInt(j)
                                    count *= shape[j]
                                }
                                val byteCount = count * 4
                                val end = offset + byteCount
                                // One tensor that runs past the end of the file discards the whole
                                // map, not only that tensor.
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val data = ByteBuffer.wrap(bytes, offset, byteCount)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = WeightTensor(shape)
                                // Copies count little-endian floats from the current offset into
                                // the tensor's data array.
                                data.asFloatBuffer().get(tensor.data, 0, count)
                                parsed[key] = tensor
                                offset = end
                            }
                        }
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (t: Throwable) {
                // Only a Throwable that is not an Exception is reported to CrashShield; an
                // Exception just leaves weights null.
                CrashShield.handle(ModelUtils::class.java, t)
            }
        }

        // A key present in the mapping is replaced by its mapped name, and any other key is kept
        // as is. A key that maps to null drops the whole renamed map.
        var renamedWeights: HashMap<String, WeightTensor>? = null
        if (weights != null) {
            val result = HashMap<String, WeightTensor>()
            val mapping: Map<String, String>?
            if (!CrashShield.disabledClasses.contains(WeightModel::class.java)) {
                mapping = try {
                    WeightModel.keyMapping
                } catch (t: Throwable) {
                    CrashShield.handle(WeightModel::class.java, t)
                    null
                }
            } else {
                mapping = null
            }
            var complete = true
            for ((entryKey, value) in weights) {
                var key: String = entryKey
                if (mapping!!.containsKey(entryKey)) {
                    val mapped = mapping[entryKey]
                    if (mapped == null) {
                        complete = false
                        break
                    }
                    key = mapped
                }
                result[key] = value
            }
            if (complete) {
                renamedWeights = result
            }
        }

        // If the WeightModel constructor throws, model stays null and no asset gets a rule file.
        var model: WeightModel? = null
        if (renamedWeights != null) {
            model = try {
                WeightModel(renamedWeights)
            } catch (e: Exception) {
                null
            }
        }

        if (model != null) {
            for (asset in assets) {
                val fileName = StringUtils.appendTail(StringBuilder().append(asset.name).append('_'), asset.version, "_rule")

                val ruleUrl: String? = asset.ruleUrl
                // The same callback is used for a fresh download and for a file already on disk.
                val callback = DispatchingCallback(8, asset, model)

                val ruleFile = File(ModelUtils.getModelDirectory(), fileName)
                // A download starts only when the asset has a URL and the file is not on disk yet.
                // In every other case, including a missing file with no URL, the callback gets
                // ruleFile directly.
                if (ruleUrl != null && !ruleFile.exists()) {
                    ContentFetchTask(ruleUrl, ruleFile, callback).execute()
                    continue
                }
                callback.onFile(ruleFile)
            }
        }
    }
}
