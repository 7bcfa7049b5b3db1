/*
 * Builds plain-text device reports from a view model's register items and writes export files
 * under the app's external cache directory: PNG snapshots, text reports, and zip archives of
 * per-device record files. Every writer first compares the external storage state with a decoded
 * constant, then builds a three-level folder path from decoded names, creates it if missing, and
 * names files with a timestamp from a SimpleDateFormat in the default locale. exportRecords and
 * exportArchive write text and binary files into a temporary record folder, zip that folder's
 * files into a file beside it, and delete the folder in a finally block. Most failures end in a
 * null return, and saveTextFile also reports the outcome with a Toast. buildFieldLines and
 * buildReportText read each RegisterItem's label, value text and hint. formatValue and
 * isNullOrEmpty are small helpers that the exporters call.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.widget.Toast;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.bean.KeyValueBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import strings.StringDecoder;
import app.format.StringFormatter;
import app.model.AlarmViewModel;
import app.model.FlagField;
import app.model.ItemSpec;
import app.model.NamedItem;
import app.model.RecordListValue;
import app.model.RegisterItem;
import app.model.TimestampedSeries;
import app.modbus.DeviceRequest;
import com.zenlelia.powerinsight.R;

/**
 * 生成报告文本，并把导出文件写入外部缓存目录。
 */
public class ExportUtils {

    /**
     * Public constant fixed at 0. As a blank final it must be assigned exactly once, which the
     * static initializer below does.
     */
    public static final int NONE;

    static {
        // Runs once, when the class is first loaded.
        NONE = 0;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        new Rect();
    }

    /**
     * Returns the day count for a 1-based month (4, 6, 9 and 11 give 30, and 2 depends on the
     * year). Any other value, including out-of-range months such as 0 or 13, falls through to 31.
     * Both February branches return, so case 2 never falls through to the final return.
     */
    public static int daysInMonth(int y,int m){
        switch(m){
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // Gregorian leap rule. 2024 is divisible by 4 but not by 100, so it gives 29. 1900
                // is divisible by 100 but not by 400, so it gives 28. 2000 is divisible by 400, so
                // it gives 29.
                if ((y % 4 == 0 && y % 100 != 0) || (y % 400 == 0))
                {
                    return 29;
                } else
                {
                    return 28;
                }
        }
        return 31;
    }

    /**
     * Walks the group's tags in iteration order and looks up each tag in the register map. It
     * appends one formatted label/value line per item and returns the builder itself, so the
     * caller can keep appending. Tags with no map entry, and items whose label is null, produce no
     * line.
     */
    public static StringBuilder buildFieldLines(Map<String,RegisterItem> map, NamedItem group, String chPrefix,
                                                String enPrefix, String dePrefix, Resources resources){
        StringBuilder sb = new StringBuilder();
        for (Iterator<String> iterator = group.tags.iterator(); iterator.hasNext(); ){
            // The map is keyed by tag string. A tag with no register entry gives null here and is
            // skipped just below.
            RegisterItem registerItem = map.get((String) iterator.next());
            if(registerItem == null){
                continue;
            }
            String label = registerItem.getLabel();
            if(label == null){
                continue;
            }
            // A null value text is replaced by a decoded placeholder. A non-null text gets the
            // hint joined on through StringFormatter.concat. A hint without a value text is
            // dropped.
            String text = registerItem.getValueText();
            String hint  = registerItem.getHint();
            if(text == null){
                text = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if(hint != null){
                text = StringFormatter.concat(text, hint);
            }
            if(text != null){
                // Label and value go through String.format with a decoded pattern, one call per
                // item.
                sb.append(
                        String.format(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                label,
                                text
                        )
                );
            }
        }
        return sb;
    }

    /**
     * Produces the full share text for one view model, or null when the model is null. It first
     * writes a header section, then appends a decoded separator, then writes one line per register
     * in the group stored under typeId. If no group is stored under typeId, the result holds only
     * the header and the separator.
     */
    public static String buildReportText(String typeId, AlarmViewModel viewModel,
                                         String chPrefix, String enPrefix, String dePrefix,
                                         Resources resources){
        if(viewModel == null){
            return null;
        }
        // A raw Map, so each value is cast to RegisterItem when read. A value of any other type
        // would throw ClassCastException.
        Map map    = viewModel.registers;
        StringBuilder sb = new StringBuilder();
        String alarmKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The header comes from the named group stored under a decoded key. When that group is
        // absent, a fixed three-line header is written instead from the caller's arguments.
        NamedItem alarms = viewModel.namedItems.get(alarmKey);
        if(alarms == null){
            // Fallback header. The model, serial-number and location resource labels are paired
            // with chPrefix, enPrefix and dePrefix, in that order, as their values.
            sb.append(
                    String.format(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            resources.getString(R.string.deviceanalogpage_share_model),
                            chPrefix
                    )
            );
            sb.append(
                    String.format(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            resources.getString(R.string.deviceanalogpage_share_sn),
                            enPrefix
                    )
            );
            sb.append(
                    String.format(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            resources.getString(R.string.deviceanalogpage_share_location),
                            dePrefix
                    )
            );
        } else{
            // Same per-tag rule as buildFieldLines, except that the null-label check is made at
            // append time, after the value text has been worked out.
            Iterator iterator1 = alarms.tags.iterator();
            while(iterator1.hasNext()){
                RegisterItem registerItem = (RegisterItem) map.get((String) iterator1.next());
                if(registerItem == null){
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    int level = LogUtils.level;
                    continue;
                }
                String label = registerItem.getLabel();
                String text  = registerItem.getValueText();
                String hint  = registerItem.getHint();
                if(text == null){
                    text = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if(hint != null){
                    text = StringFormatter.concat(text, hint);
                }
                if(label != null && text != null){
                    sb.append(
                            String.format(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    label,
                                    text
                            )
                    );
                }
            }
        }
        // StringBuilder.append returns the same builder, so result and sb are one object, and
        // everything below appends after the header and separator.
        StringBuilder result = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The typeId group selects which registers form the body of the report.
        NamedItem target = viewModel.namedItems.get(typeId);
        if(target == null){
            return result.toString();
        }
        Iterator it = target.tags.iterator();
        while(it.hasNext()){
            RegisterItem item = (RegisterItem) map.get((String) it.next());
            // A tag with no register entry adds nothing to the body.
            if(item == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int level = LogUtils.level;
            }
            if(item != null){
                boolean isFlag = item instanceof FlagField;
                // Items that are RecordListValue or TimestampedSeries are left out of the text
                // report entirely, whether or not they are flags.
                if(!(item instanceof RecordListValue) && !(item instanceof TimestampedSeries)){
                    String label = item.getLabel();
                    String value;
                    // Flag fields are shown as one of four run-status option strings chosen by
                    // their numeric value, not by their value text.
                    if(isFlag){
                        Double doubleValue = item.getNumericValue();
                        if(doubleValue != null){
                            // intValue truncates toward zero. For example, 2.7 becomes 2 and
                            // selects option 2, while 0.9 becomes 0 and leaves value null. A null
                            // numeric value, or any result outside 1 to 4, also leaves value null.
                            int flagValue = doubleValue.intValue();
                            if(flagValue == 1){
                                value = resources.getString(R.string.param_runstatus_option_1);
                            } else if(flagValue == 2){
                                value = resources.getString(R.string.param_runstatus_option_2);
                            } else if(flagValue == 3){
                                value = resources.getString(R.string.param_runstatus_option_3);
                            } else if(flagValue == 4){
                                value = resources.getString(R.string.param_runstatus_option_4);
                            } else {
                                value = null;
                            }
                        } else {
                            value = null;
                        }
                    } else {
                        // Non-flag items use the same rule as the header: a placeholder when the
                        // text is null, otherwise the text with the hint joined on when a hint
                        // exists.
                        String text = item.getValueText();
                        String hint = item.getHint();
                        value = text == null ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : hint != null ? StringFormatter.concat(text, hint) : text;
                    }
                    // Both label and value may be null here and are passed to String.format as
                    // they are. Nothing skips such an item the way the header loop does.
                    result.append(
                            String.format(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    label,
                                    value
                            )
                    );
                }
            }
        }
        return result.toString();
    }

    /**
     * Null-passing wrapper around TextCleaner.clean. The exporters use it on spec labels, both
     * inside file names and inside file contents.
     */
    public static String formatValue(String s){
        if(s != null){
            return TextCleaner.clean(s);
        }else{
            return null;
        }
    }

    /**
     * True only for null or a zero-length string. Whitespace such as " " counts as non-empty and
     * returns false.
     */
    public static boolean isNullOrEmpty(String s){
        if(s == null){
            return true;
        }

        boolean flag = s.isEmpty();

        if(flag){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Writes the bitmap as a PNG into a nested folder under the external cache directory and
     * returns the file's absolute path. It returns null when the storage state check fails, the
     * folder cannot be created, compression reports failure, or anything throws.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String prefix){
        FileOutputStream fos = null;
        try {
            // The current external storage state must equal a decoded constant before anything is
            // written.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(
                    Environment.getExternalStorageState())) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }
            File cacheDir = context.getExternalCacheDir();
            File bitmapsDir = new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
            File imageDir = new File(bitmapsDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
            File bitmapFile = new File(imageDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // mkdirs returns false when the folder already exists, so the exists check must come
            // first. Otherwise an existing folder would be treated as a failure.
            if (!bitmapFile.exists() && !bitmapFile.mkdirs()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Locale.getDefault()
            );
            Date now = new Date();
            // The file name joins the caller's prefix with the formatted current time. Two calls
            // in the same time unit of the pattern therefore produce the same name, and the later
            // call overwrites the earlier file.
            String fileName = String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    prefix,
                    sdf.format(now)
            );
            File outputFile = new File(bitmapFile, fileName);
            fos = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality argument of 100 does not change the output. compress
            // returns false when encoding fails, and the stream is flushed in either case.
            boolean flag = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            if(flag){
                return outputFile.getAbsolutePath();
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return null;
        } catch (Throwable th) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return null;
        } finally {
            // The stream is closed on every path, including after an exception. Errors from close
            // are ignored.
            if(fos != null){
                try{
                    fos.close();
                }catch (Throwable th){}
            }
        }
    }

    /**
     * Writes a set of record files for one device request into a fresh folder and zips them into a
     * file beside that folder. It returns the zip's path, or null on any failure. The files are a
     * file holding the serial, a label/value file, one text summary per spec, and one binary dump
     * per spec. The folder is deleted in the outer finally whether or not zipping succeeded.
     */
    public static String exportRecords(Context context, DeviceRequest request,
                                       String gName, String gDevice, String gData) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        System.currentTimeMillis();
        int level = LogUtils.level;

        // Declared outside the try so the outer finally can delete it even after an early return
        // or an exception.
        File recordDir = null;
        try {
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(
                    Environment.getExternalStorageState())) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }
            File appDir = context.getExternalCacheDir();
            File themeDir = new File(appDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
            File archiveDir = new File(themeDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
            File outputDir = new File(archiveDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!outputDir.exists() && !outputDir.mkdirs()){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }
            context.getResources();
            // The info title is used as the serial in every file name below and as the content of
            // the first file.
            String serial = request.getInfo().title;

            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());

            // A single Date, so every file and the zip share one timestamp string.
            Date now = new Date();

            // gData is preferred, then gDevice, then a decoded default. For example, gData "" with
            // gDevice "D1" gives "D1", and both empty gives the default.
            String folderKey = isNullOrEmpty(gData) ? gDevice : gData;
            if(isNullOrEmpty(folderKey)){
                folderKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // The folder name is built from gName, folderKey, serial and timestamp. The zip name
            // at the end uses the same four values with a different decoded pattern.
            String folderName = String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    gName,
                    folderKey,
                    serial,
                    dateFormat.format(now)
            );
            recordDir = new File(outputDir, folderName);
            if(!recordDir.exists() && !recordDir.mkdirs()){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }

            String navFileName = String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    serial,
                    dateFormat.format(now)
            );
            File navFile = new File(recordDir, navFileName);
            // Each file has its own try block. A return from an inner catch still runs the outer
            // finally, so the staged files are removed even on failure.
            OutputStreamWriter writer = null;
            try {
                writer = new OutputStreamWriter(
                        new FileOutputStream(navFile),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The file receives only the serial text, encoded with the decoded charset name.
                writer.write(serial);
                writer.flush();
            } catch (Throwable th) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                th.getMessage();
                return null;
            } finally {
                if(writer != null){
                    try {
                        writer.close();
                    } catch (Throwable th2) {
                    }
                }
            }

            ArrayList<KeyValueBean> valueBeans = new ArrayList<>();
            String recordFileName = String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    serial,
                    dateFormat.format(now)
            );
            File recordFile = new File(recordDir, recordFileName);
            OutputStreamWriter recordWriter = null;
            try {
                recordWriter = new OutputStreamWriter(
                        new FileOutputStream(recordFile),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );

                List values = request.getValues();
                List keys = request.getInfo().getTags();
                // values and the info tags are parallel lists: entry idx of values is labelled by
                // the register stored under tag idx. There must be at least as many tags as
                // values, and every tag must map to a register. Otherwise the resulting exception
                // is caught below and the method returns null.
                for (int idx = 0; idx < values.size(); idx++) {
                    String label = ((RegisterItem) request.getRegisterMap().get(keys.get(idx))).getLabel();
                    recordWriter.write(
                            String.format(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    label,
                                    values.get(idx)
                            )
                    );
                    // Each value is cast to String, so a value of any other type fails the whole
                    // export.
                    valueBeans.add(new KeyValueBean(label, (String) values.get(idx)));
                }
                recordWriter.flush();
            } catch (Throwable th) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                th.getMessage();
                return null;
            } finally {
                if(recordWriter != null){
                    try {
                        recordWriter.close();
                    } catch (Throwable th) {
                    }
                }
            }

            // Specs and measurements are matched by index. The measurement list must be at least
            // as long as the spec list.
            for (int dataIdx = 0; dataIdx < request.getInfo().getSpecs().size(); dataIdx++) {
                ItemSpec spec = (ItemSpec) request.getInfo().getSpecs().get(dataIdx);
                DeviceRequest.Measurement measurement = (DeviceRequest.Measurement) request.getMeasurements().get(dataIdx);

                // The file name includes the cleaned spec label. Two specs whose cleaned labels
                // are equal give the same name, and the later spec's file replaces the earlier
                // one.
                File dataFile = new File(
                        recordDir, String.format(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                serial,
                                dateFormat.format(now),
                                formatValue(spec.getLabel())
                        )
                );
                OutputStreamWriter dataWriter = null;
                try {
                    dataWriter = new OutputStreamWriter(
                            new FileOutputStream(dataFile),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    // Each line pairs a decoded key with one spec or measurement field. Group and
                    // kind are upper-cased in the default locale, so a null group or kind throws
                    // and ends the export with null.
                    dataWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}), spec.getCode()));
                    dataWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}), formatValue(spec.getLabel())));
                    dataWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            spec.getGroup().toUpperCase(Locale.getDefault())));
                    dataWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            spec.getKind().toUpperCase(Locale.getDefault())));
                    dataWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(measurement.min)));
                    dataWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(measurement.max)));
                    dataWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(measurement.avg)));
                    dataWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(measurement.count)));
                    dataWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The note line is written only when a note is present.
                    if(measurement.note != null){
                        dataWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), measurement.note));
                    }
                    dataWriter.flush();
                } catch (Throwable th) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    th.getMessage();
                    return null;
                } finally {
                    if(dataWriter != null){
                        try {
                            dataWriter.close();
                        } catch (Throwable th) {
                        }
                    }
                }
            }

            for (int k = 0; k < request.getInfo().getSpecs().size(); k++) {
                ItemSpec spec = (ItemSpec) request.getInfo().getSpecs().get(k);
                DeviceRequest.Measurement measurement = (DeviceRequest.Measurement) request.getMeasurements().get(k);
                // The binary dump uses its own decoded pattern but the same serial, timestamp and
                // cleaned label as the text summary.
                File rawFile = new File(recordDir, String.format(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        serial,
                        dateFormat.format(now),
                        formatValue(spec.getLabel())
                ));
                FileOutputStream rawStream = null;
                try{
                    rawStream = new FileOutputStream(rawFile);
                    // OutputStream.write(int) keeps only the low 8 bits. For a raw value 0x1234,
                    // mode 1 writes 34. A spec kind equal to the decoded constant (ignoring case)
                    // writes 34 12. Any other kind writes 12 34.
                    if(measurement.mode == 1){
                        // 每个值只写低字节
                        for (int startWord = 0; startWord < measurement.raw.length; startWord++) {
                            rawStream.write(measurement.raw[startWord]);
                        }
                    }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(spec.getKind())){
                        // 低字节在前
                        for (int startWord = 0; startWord < measurement.raw.length; startWord++) {
                            rawStream.write(measurement.raw[startWord]);
                            rawStream.write(measurement.raw[startWord] >> 8);
                        }
                    }else{
                        // 高字节在前
                        for (int startWord = 0; startWord < measurement.raw.length; startWord++) {
                            rawStream.write(measurement.raw[startWord] >> 8);
                            rawStream.write(measurement.raw[startWord]);
                        }
                    }
                    rawStream.flush();
                }catch (Throwable th){
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    th.getMessage();
                    return null;
                }finally{
                    if(rawStream != null){
                        try{
                            rawStream.close();
                        }catch (Throwable th){
                        }
                    }
                }
            }

            // The zip is created in outputDir, not in recordDir. That keeps it out of its own
            // entry list and out of reach of the folder cleanup in the finally.
            File zipFile = new File(
                    outputDir, String.format(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            gName,
                            folderKey,
                            serial,
                            dateFormat.format(now)
                    )
            );
            // One 1024-byte buffer is reused for copying every entry.
            byte[] buffer = new byte[1024];
            ZipOutputStream zipOut = null;
            try{
                zipOut = new ZipOutputStream(new FileOutputStream(zipFile));
                // Only files directly inside recordDir are added, each under its bare name.
                // File.listFiles guarantees no particular order, so the order of entries in the
                // zip can vary.
                for (File outFile : recordDir.listFiles()) {
                    zipOut.putNextEntry(new ZipEntry(outFile.getName()));
                    FileInputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(outFile);
                        int read;
                        while ((read = inputStream.read(buffer)) != -1){
                            zipOut.write(buffer, 0, read);
                        }
                    } catch (Throwable th) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    } finally {
                        if(inputStream != null){
                            try {
                                inputStream.close();
                            } catch (Throwable th2) {
                            }
                        }
                    }
                    zipOut.closeEntry();
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                System.currentTimeMillis();
                int endLevel = LogUtils.level;
                // The path is computed before the finally runs, but zipOut.close() runs before the
                // caller gets control. That close writes the zip's central directory, so the file
                // is complete by the time the path is returned.
                return zipFile.getAbsolutePath();
            }catch (Throwable th){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                th.getMessage();
                return null;
            }finally{
                if(zipOut != null){
                    try {
                        zipOut.close();
                    } catch (Throwable th4) {
                    }
                }
            }
        } catch(Throwable th5){
            // The outer catch handles failures outside the inner try blocks, such as
            // request.getInfo() throwing. It discards the error and falls through to the final
            // return null.
            StringDecoder.decode(
                    new byte[]{-22, 49, -3, 51, -31, 112, -4, 62, -20, 40, -7, 53, -22, 36, -20, 52, -87, 53,
                            -15, 51, -20, 32, -3, 57, -26, 62, -87, 39, -31, 53, -25, 112, -6, 49, -1, 53,
                            -87, 35, -3, 34, -4, 51, -3, 53, -19, 112, -19, 49, -3, 49},
                    new byte[]{-119, 80});
            th5.getMessage();
            StringDecoder.decode(
                    new byte[]{-111, -103, -122, -101, -102, -40, -121, -106, -105, -128, -126, -99, -111, -116,
                            -105, -100, -46, -99, -118, -101, -105, -120, -122, -111, -99, -106, -46, -113,
                            -102, -99, -100, -40, -127, -103, -124, -99, -46, -117, -122, -118, -121, -101,
                            -122, -99, -106, -40, -106, -103, -122, -103},
                    new byte[]{-14, -8});
        } finally {
            // 无论成功与否都删除临时记录目录，吞掉异常
            if(recordDir != null && recordDir.exists()){
                try {
                    // Files are deleted before the folder because File.delete does not remove a
                    // folder that still has files in it. Any error during cleanup is ignored.
                    File[] files = recordDir.listFiles();
                    for (File file : files) {
                        file.delete();
                    }
                    recordDir.delete();
                } catch (Throwable th6) {
                }
            }
        }
        // Reached only after the outer catch. Every success path returns the zip path earlier.
        return null;
    }

    /**
     * Writes content as one text file under a nested cache folder and returns its absolute path,
     * or null on failure. Each outcome is shown to the user as a Toast: a storage error, a folder
     * error, success with the path, or a generic error with the exception message.
     */
    public static String saveTextFile(Context context, String content,
                                      Resources resources,
                                      String gName, String gDevice, String gData,
                                      String gModule, String gModel) {
        FileOutputStream outputStream = null;
        OutputStreamWriter writer = null;
        try {
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(
                    Environment.getExternalStorageState()
            )) {
                // The duration argument 0 is Toast.LENGTH_SHORT. The success message further down
                // uses 1, which is LENGTH_LONG.
                Toast.makeText(context, resources.getString(R.string.utils_saveerr_2), 0).show();
                return null;
            }
            File cacheDir = context.getExternalCacheDir();
            File textRoot = new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
            File textSaveDir = new File(textRoot, StringDecoder.decode(new byte[]{}, new byte[]{}));
            File saveDir = new File(textSaveDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!saveDir.exists() && !saveDir.mkdirs()) {
                Toast.makeText(context, resources.getString(R.string.utils_saveerr_3), 0).show();
                return null;
            }
            // Same fallback as in exportRecords: gData first, then gDevice, then a decoded
            // default.
            String safeDeviceName = isNullOrEmpty(gData) ? gDevice : gData;
            if (isNullOrEmpty(safeDeviceName)) {
                safeDeviceName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            SimpleDateFormat sdf = new SimpleDateFormat(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Locale.getDefault()
            );
            // The name is built from gName, the device name, gModule, the current time and gModel.
            // A repeat call within the same timestamp value overwrites the existing file.
            String fileName = String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    gName,
                    safeDeviceName,
                    gModule,
                    sdf.format(new Date()),
                    gModel
            );
            File textFile = new File(saveDir, fileName);
            outputStream = new FileOutputStream(textFile);
            outputStream.write(new byte[]{});
            outputStream.flush();
            // The writer wraps the same stream, so closing the writer also closes outputStream.
            // The second close in the finally has no further effect on a FileOutputStream.
            writer = new OutputStreamWriter(
                    outputStream, StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            writer.write(content);
            writer.flush();
            Toast.makeText(
                    context,
                    resources.getString(
                            R.string.utils_saveok,
                            textFile.getAbsolutePath().replace(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            )
                    ),
                    1
            ).show();
            return textFile.getAbsolutePath();
        } catch(Throwable th){
            // Any Throwable, including a null content passed to write, ends here. The user sees
            // the exception message and the method returns null.
            Toast.makeText(context, resources.getString(R.string.utils_saveerr_1, th.getMessage()), 0).show();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable th) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only after the catch.
        return null;
    }

    /**
     * Builds one zip that holds the device record files (written only when the request is
     * complete), a file with gData, an optional file with exportContent, and the caller's
     * archiveFile. It returns the zip path, or null on failure. Afterwards the temporary folder
     * and archiveFile are both deleted, but only if that folder had been created.
     */
    public static String exportArchive(Context context, DeviceRequest deviceRequest,
                                       String gName, String gDevice, String gData,
                                       File archiveFile, String exportContent) {
        // Declared outside the try so the outer finally can clean it up. While it stays null, the
        // finally deletes nothing, and archiveFile survives an early return.
        File recordsDir = null;
        try {
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(
                    Environment.getExternalStorageState())) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }
            File externalCache = context.getExternalCacheDir();
            File cacheRoot = new File(externalCache, StringDecoder.decode(new byte[]{}, new byte[]{}));
            File exportFolder = new File(cacheRoot, StringDecoder.decode(new byte[]{}, new byte[]{}));
            File exportsRoot = new File(exportFolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!exportsRoot.exists() && !exportsRoot.mkdirs()){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }
            context.getResources();
            String deviceSerial = deviceRequest.getInfo().title;

            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
            Date now = new Date();

            // The folder name uses gDevice directly, with no gData fallback, unlike exportRecords.
            String titleLabel = String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    gName,
                    gDevice,
                    dateFormat.format(now)
            );
            recordsDir = new File(exportsRoot, titleLabel);
            if(!recordsDir.exists() && !recordsDir.mkdirs()){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }

            // Only a complete request gets the serial, label/value, per-spec summary and raw dump
            // files. The content file, the optional extra file and archiveFile are added either
            // way.
            if (deviceRequest.isComplete()) {
                String serialFileName = String.format(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        deviceSerial,
                        dateFormat.format(now)
                );
                File serialFile = new File(recordsDir, serialFileName);
                OutputStreamWriter serialWriter = null;
                try {
                    serialWriter = new OutputStreamWriter(
                            new FileOutputStream(serialFile),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    serialWriter.write(deviceSerial);
                    serialWriter.flush();
                } catch (Throwable th) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    th.getMessage();
                    return null;
                } finally {
                    if(serialWriter != null){
                        try {
                            serialWriter.close();
                        } catch (Throwable th) {
                        }
                    }
                }

                String detailFileName = String.format(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        deviceSerial,
                        dateFormat.format(now)
                );
                File detailFile = new File(recordsDir, detailFileName);
                OutputStreamWriter detailWriter = null;
                try {
                    detailWriter = new OutputStreamWriter(
                            new FileOutputStream(detailFile),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    List detailValues = deviceRequest.getValues();
                    List detailKeys = deviceRequest.getInfo().getTags();
                    // Same parallel-list rule as in exportRecords: tags and registers must cover
                    // every value index, or the export returns null.
                    for (int j = 0; j < detailValues.size(); j++) {
                        String label = ((RegisterItem) deviceRequest.getRegisterMap().get(detailKeys.get(j))).getLabel();
                        detailWriter.write(
                                String.format(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        label,
                                        detailValues.get(j)
                                )
                        );
                    }
                    detailWriter.flush();
                } catch (Throwable th) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    th.getMessage();
                    return null;
                } finally {
                    if(detailWriter != null){
                        try {
                            detailWriter.close();
                        } catch (Throwable th) {
                        }
                    }
                }

                // Specs and measurements are matched by index here too. Cleaned labels that
                // coincide share one file name, so the later spec's file replaces the earlier one.
                for (int k = 0; k < deviceRequest.getInfo().getSpecs().size(); k++) {
                    ItemSpec itemSpec2 = (ItemSpec) deviceRequest.getInfo().getSpecs().get(k);
                    DeviceRequest.Measurement dmMeasurement = (DeviceRequest.Measurement) deviceRequest.getMeasurements().get(k);
                    File specFile = new File(
                            recordsDir, String.format(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    deviceSerial,
                                    dateFormat.format(now),
                                    formatValue(itemSpec2.getLabel())
                            ));
                    OutputStreamWriter specWriter = null;
                    try {
                        specWriter = new OutputStreamWriter(
                                new FileOutputStream(specFile),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        // Group and kind are upper-cased in the default locale, so a null group or
                        // kind throws and the export returns null.
                        specWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), itemSpec2.getCode()));
                        specWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), formatValue(itemSpec2.getLabel())));
                        specWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                itemSpec2.getGroup().toUpperCase(Locale.getDefault())));
                        specWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                itemSpec2.getKind().toUpperCase(Locale.getDefault())));
                        specWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dmMeasurement.min)));
                        specWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dmMeasurement.max)));
                        specWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dmMeasurement.avg)));
                        specWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dmMeasurement.count)));
                        specWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(dmMeasurement.note != null){
                            specWriter.write(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), dmMeasurement.note));
                        }
                        specWriter.flush();
                    } catch (Throwable th) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        th.getMessage();
                        return null;
                    } finally {
                        if(specWriter != null){
                            try {
                                specWriter.close();
                            } catch (Throwable th) {
                            }
                        }
                    }
                }

                for (int k = 0; k < deviceRequest.getInfo().getSpecs().size(); k++) {
                    ItemSpec rawSpec = (ItemSpec) deviceRequest.getInfo().getSpecs().get(k);
                    DeviceRequest.Measurement rawMeasurement = (DeviceRequest.Measurement) deviceRequest.getMeasurements().get(k);
                    File rawFile = new File(recordsDir, String.format(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            deviceSerial,
                            dateFormat.format(now),
                            formatValue(rawSpec.getLabel())
                    ));
                    FileOutputStream rawStream = null;
                    try {
                        rawStream = new FileOutputStream(rawFile);
                        // The byte layout matches exportRecords. For 0x1234, mode 1 writes 34, the
                        // decoded kind writes 34 12, and any other kind writes 12 34.
                        if (rawMeasurement.mode == 1) {
                            // 每个值只写低字节
                            for (int w = 0; w < rawMeasurement.raw.length; w++) {
                                rawStream.write(rawMeasurement.raw[w]);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(rawSpec.getKind())) {
                            // 低字节在前
                            for (int w = 0; w < rawMeasurement.raw.length; w++) {
                                rawStream.write(rawMeasurement.raw[w]);
                                rawStream.write(rawMeasurement.raw[w] >> 8);
                            }
                        } else {
                            // 高字节在前
                            for (int w = 0; w < rawMeasurement.raw.length; w++) {
                                rawStream.write(rawMeasurement.raw[w] >> 8);
                                rawStream.write(rawMeasurement.raw[w]);
                            }
                        }
                        rawStream.flush();
                    } catch (Throwable th) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        th.getMessage();
                        return null;
                    } finally {
                        if (rawStream != null) {
                            try {
                                rawStream.close();
                            } catch (Throwable th) {
                            }
                        }
                    }
                }
            }

            // Written for every request, complete or not.
            File contentFile = new File(recordsDir, String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    deviceSerial,
                    dateFormat.format(now)
            ));
            FileOutputStream contentStream = null;
            OutputStreamWriter contentWriter = null;
            try {
                contentStream = new FileOutputStream(contentFile);
                contentStream.write(new byte[]{});
                contentStream.flush();
                contentWriter = new OutputStreamWriter(contentStream,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null gData makes Writer.write throw. The inner catch then returns null, and
                // the finally still deletes the folder and archiveFile.
                contentWriter.write(gData);
                contentWriter.flush();
            } catch (Throwable th) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                th.getMessage();
                return null;
            } finally {
                if (contentWriter != null) {
                    try {
                        contentWriter.close();
                    } catch (Throwable th) {
                    }
                }
                if (contentStream != null) {
                    try {
                        contentStream.close();
                    } catch (IOException e) {
                    }
                }
            }

            // A null exportContent throws here, outside the inner try. The outer catch takes it,
            // and the method ends with null after cleanup.
            if (!exportContent.isEmpty()) {
                File extraFile = new File(recordsDir, String.format(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        deviceSerial,
                        dateFormat.format(now)
                ));
                FileOutputStream extraStream = null;
                OutputStreamWriter extraWriter = null;
                try {
                    extraStream = new FileOutputStream(extraFile);
                    extraStream.write(new byte[]{});
                    extraStream.flush();
                    extraWriter = new OutputStreamWriter(extraStream,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    extraWriter.write(exportContent);
                    extraWriter.flush();
                } catch (Throwable th) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    th.getMessage();
                    return null;
                } finally {
                    if (extraWriter != null) {
                        try {
                            extraWriter.close();
                        } catch (Throwable th) {
                        }
                    }
                    if (extraStream != null) {
                        try {
                            extraStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            // The zip sits in exportsRoot, beside the temporary folder, so the cleanup does not
            // remove it. Its name is built from gName, gDevice, serial and timestamp.
            File zipFile = new File(exportsRoot, String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    gName,
                    gDevice,
                    deviceSerial,
                    dateFormat.format(now)
            ));
            byte[] buffer = new byte[1024];
            ZipOutputStream zipOut = null;
            try {
                zipOut = new ZipOutputStream(new FileOutputStream(zipFile));
                for (File entryFile : recordsDir.listFiles()) {
                    zipOut.putNextEntry(new ZipEntry(entryFile.getName()));
                    FileInputStream entryInput = null;
                    try {
                        entryInput = new FileInputStream(entryFile);
                        int read;
                        while ((read = entryInput.read(buffer)) != -1) {
                            zipOut.write(buffer, 0, read);
                        }
                    } catch (Throwable th) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    } finally {
                        if (entryInput != null) {
                            try {
                                entryInput.close();
                            } catch (Throwable th) {
                            }
                        }
                    }
                    zipOut.closeEntry();
                }
                // archiveFile is added last, under its own name. If a staged file already has that
                // name, ZipOutputStream throws a duplicate-entry ZipException, and the method
                // returns null.
                zipOut.putNextEntry(new ZipEntry(archiveFile.getName()));
                FileInputStream archiveInput = null;
                try {
                    archiveInput = new FileInputStream(archiveFile);
                    int read;
                    while ((read = archiveInput.read(buffer)) != -1) {
                        zipOut.write(buffer, 0, read);
                    }
                } catch (Throwable th) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                } finally {
                    if (archiveInput != null) {
                        try {
                            archiveInput.close();
                        } catch (Throwable th) {
                        }
                    }
                }
                zipOut.closeEntry();
                // As in exportRecords, the finally closes zipOut and writes the zip's central
                // directory before the caller receives the path.
                return zipFile.getAbsolutePath();
            } catch (Throwable th) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                th.getMessage();
                return null;
            } finally {
                if (zipOut != null) {
                    try {
                        zipOut.close();
                    } catch (Throwable th) {
                    }
                }
            }
        } catch (Throwable e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            e.getMessage();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            // 删除临时记录目录和传入的归档文件，吞掉异常
            if(recordsDir != null && recordsDir.exists()){
                try {
                    File[] files = recordsDir.listFiles();
                    for (File f : files) {
                        f.delete();
                    }
                    recordsDir.delete();
                    // archiveFile is deleted after the folder, on success and failure alike. Any
                    // error during cleanup is ignored.
                    archiveFile.delete();
                } catch (Throwable th2) {
                }
            }
        }
        // Reached only after the outer catch. The success path returns from the zip block.
        return null;
    }
}
