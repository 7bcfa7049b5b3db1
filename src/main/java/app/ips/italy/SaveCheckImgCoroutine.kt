/*
 * Renders a tall screenshot of the check screen into one bitmap. The content layout is drawn
 * first. The step list is then drawn one window at a time while it is scrolled between captures,
 * and each piece is placed below the last at a running y offset. Scrolls run on the main thread
 * through the activity's lifecycle scope, with fixed 500 ms delays between each scroll and the
 * next draw. When the whole height is covered, the bitmap is saved, the presenter is dismissed,
 * and a dialog either reports failure or offers to open the saved file through a FileProvider URI.
 */
package app.ips.italy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import strings.StringDecoder
import app.ui.ExportUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.detail.ips.ItalyIpsCheckActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.saveCheckImg(
    maxScreenWidth: Int,
    stepListTotalHeight: Ref.IntRef,
    activity: ItalyIpsCheckActivity,
    stepListScrollViewHeight: Int,
    maxStepListHeight: Int
) {
    // The height is the list's total height plus 10 dp in pixels, so a strip below the last piece
    // is left to the background fill.
    val resultBitmap = Bitmap.createBitmap(
        maxScreenWidth,
        stepListTotalHeight.element + AutoSizeUtils.dp2px(activity, 10f),
        Bitmap.Config.ARGB_8888
    )
    val resultCanvas = Canvas(resultBitmap)
    resultCanvas.drawColor(activity.getColor(R.color.material_BackGroundColor))
    val resultPaint = Paint()
    // Holds both the y position in resultBitmap for the next piece and how many rows have been
    // captured so far.
    var stepListCuttenHeight = 0
    val rulerAndLineBitmap = Bitmap.createBitmap(
        maxScreenWidth,
        stepListScrollViewHeight,
        Bitmap.Config.ARGB_8888
    )
    val rulerAndLineCanvas = Canvas(rulerAndLineBitmap)
    rulerAndLineCanvas.drawColor(activity.getColor(R.color.material_BackGroundColor))
    // The content layout is drawn into a bitmap only stepListScrollViewHeight tall, so this first
    // slice advances the offset by exactly that height.
    activity.binding.contentLayout.draw(rulerAndLineCanvas)
    resultCanvas.drawBitmap(
        rulerAndLineBitmap,
        0f,
        stepListCuttenHeight.toFloat(),
        resultPaint
    )
    rulerAndLineBitmap.recycle()
    stepListCuttenHeight += stepListScrollViewHeight
    delay(500)
    val lifecycleScope = activity.lifecycleScope
    lifecycleScope
        .launch(Dispatchers.Main) {
            // More than one window left scrolls by a full window. Any smaller remainder jumps to
            // the last step so the list's bottom edge is showing for the final partial capture.
            if (stepListTotalHeight.element - stepListCuttenHeight > maxStepListHeight) {
                activity.binding.emptyList.scrollBy(0, maxStepListHeight)
            } else if (stepListTotalHeight.element - stepListCuttenHeight > 0) {
                activity.binding.emptyList.scrollToPosition(activity.steps.size - 1)
            }
        }
    delay(500)
    // Capture the step list piece by piece, scrolling it between the captures
    while (stepListCuttenHeight < stepListTotalHeight.element) {
        // Example: total 2500, first slice 800, window 1000. The 1700 rows left give a full window
        // drawn at 800. The 700 rows left after that give a cropped piece drawn at 1800.
        val stepListBitmap = if (stepListTotalHeight.element - stepListCuttenHeight > maxStepListHeight) {
            Bitmap.createBitmap(maxScreenWidth, maxStepListHeight, Bitmap.Config.ARGB_8888).let {
                val c = Canvas(it)
                c.drawColor(activity.getColor(R.color.material_BackGroundColor))
                activity.binding.emptyList.draw(c)
                it
            }
        } else {
            Bitmap.createBitmap(maxScreenWidth, maxStepListHeight, Bitmap.Config.ARGB_8888).let {
                val c = Canvas(it)
                c.drawColor(activity.getColor(R.color.material_BackGroundColor))
                activity.binding.emptyList.draw(c)
                // Keep only the bottom part that has not been captured yet
                val offset = maxStepListHeight - (stepListTotalHeight.element - stepListCuttenHeight)
                // With 700 rows left and a 1000 px window, the offset is 300, so window rows 300
                // to 999 are kept, matching the list scrolled to its end.
                Bitmap.createBitmap(it, 0, offset, maxScreenWidth, stepListTotalHeight.element - stepListCuttenHeight)
            }
        }
        resultCanvas.drawBitmap(
            stepListBitmap,
            0f,
            stepListCuttenHeight.toFloat(),
            resultPaint
        )
        stepListBitmap.recycle()
        // This adds a full window even after the shorter final piece, which pushes the offset past
        // the total and ends the loop.
        stepListCuttenHeight += maxStepListHeight
        delay(500)
        lifecycleScope
            .launch(Dispatchers.Main) {
                if (stepListTotalHeight.element - stepListCuttenHeight > maxStepListHeight) {
                    activity.binding.emptyList.scrollBy(0, maxStepListHeight)
                } else if (stepListTotalHeight.element - stepListCuttenHeight > 0) {
                    activity.binding.emptyList.scrollToPosition(activity.steps.size - 1)
                }
            }
        delay(500)
    }
    val savedPath = ExportUtils.saveBitmap(
        activity,
        resultBitmap,
        activity.binding.firstValue.text.toString()
    )
    lifecycleScope.launch(Dispatchers.Main) {
        activity.presenter.dismiss()
        // A null path from saveBitmap is treated as a failed save.
        if (savedPath == null) {
            activity.activityHelper.showOkOnly(
                activity.getString(R.string.failed),
                null
            )
        } else {
            activity.activityHelper.showWithButtons(
                msg = activity.getString(R.string.is_file_saved),
                cancelText = activity.getString(R.string.no),
                okText = activity.getString(R.string.open)
            ) {
                // Only when the callback gets true is an intent built carrying the saved file's
                // content URI, under an authority that starts with the package name.
                if (it) {
                    val share = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    share.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val photoURI = FileProvider.getUriForFile(
                        activity,
                        activity.packageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        File(savedPath)
                    )
                    share.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), photoURI)
                    activity.startActivity(share)
                }
            }
        }
    }
}
