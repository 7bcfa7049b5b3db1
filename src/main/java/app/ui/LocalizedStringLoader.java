/*
 * Looks up a display string by id, going to Android resources for ordinary ids and to XML string
 * tables on disk for ids that start with a decoded marker. A table is chosen per prefix: the part
 * of the id from index 8 up to the last underscore. On the first request for a prefix, one
 * locale-specific file is picked from three candidates, read (and AES-decrypted when CrcTables is
 * disabled), parsed into id-to-text pairs and kept in the static cache. Later ids with the same
 * prefix are answered from memory. Both assets and appContext must be set before use, and each
 * failure path returns null.
 */
package app.ui;

import java.nio.charset.StandardCharsets;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.application.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;

import app.cache.CrcTables;
import strings.StringDecoder;
import app.format.StringFormatter;

public class LocalizedStringLoader {

    /**
     * Only checked for null and listed once; the table files themselves are opened from the
     * CrcTables base path, not through this manager.
     */
    public static AssetManager assets = null;
    public static Context appContext = null;

    /**
     * Maps a prefix to its id-to-text table. An entry is added only after a file parses without
     * error, so a failed load is attempted again on the next call.
     */
    public static HashMap<String, HashMap<String, String>> cache = new HashMap<>();

    public static String getLocalizedString(String id) {
        if (id == null) return null;
        // Ids without the marker are handed to StringResolver with appContext, and any exception
        // it throws becomes a null result.
        if (!id.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                return StringResolver.getResourceString(appContext, id);
            } catch (Exception ex) {
                return null;
            }
        } else {
            if (assets == null) return null;
            // Example: for id "XXXXXXXXmain_title" the last underscore is at index 12, so the
            // prefix is "main". An id with no underscore makes lastIndexOf return -1, and
            // substring then throws out of this method.
            String prefix = id.substring(8, id.lastIndexOf('_'));
            if (!cache.containsKey(prefix)) {
                String language = Locale.getDefault().getLanguage();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int logLevel = LogUtils.level;
                // Candidate suffix built from the device language placed between two decoded
                // fragments; the two fallbacks below do not depend on locale.
                String current = StringDecoder.decode(new byte[]{}, new byte[]{}) + language
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                String firstFallback = StringDecoder.decode(new byte[]{}, new byte[]{});
                String secondFallback = StringDecoder.decode(new byte[]{}, new byte[]{});

                // try files in this order
                String currentFileName = prefix + current;
                String firstFallbackFileName = prefix + firstFallback;
                String secondFallbackFileName = prefix + secondFallback;

                String localeSpecificFile = null;

                // A throw while listing the asset root ends the lookup with null before any file
                // is probed.
                try {
                    String[] files = assets.list("");
                } catch (Throwable e) {
                    return null;
                }

                CrcTables crcTables = CrcTables.instance;
                // Candidates are probed in a fixed order (locale file, then the first fallback,
                // then the second), and the first file that exists wins.
                if (new File(crcTables.getBasePath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentFileName).exists()) {
                    localeSpecificFile = currentFileName;
                } else if (new File(crcTables.getBasePath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstFallbackFileName).exists()) {
                    localeSpecificFile = firstFallbackFileName;
                } else if (new File(crcTables.getBasePath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondFallbackFileName).exists()) {
                    localeSpecificFile = secondFallbackFileName;
                }


                // Nothing is cached when no candidate exists, so every later id with this prefix
                // probes the disk again.
                if (localeSpecificFile == null) {
                    return null;
                }

                // read file
                InputStream asset = null;
                try {
                    asset = new FileInputStream(crcTables.getBasePath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + localeSpecificFile);
                } catch (Exception ex) {
                    return null;
                }


                HashMap<String, String> strings = new HashMap<>();
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    // With CrcTables disabled, the file is read through AES/CBC/PKCS5 using the
                    // app key's UTF-8 bytes and a zero-filled IV one block long. A key length AES
                    // rejects makes init throw, which the outer catch turns into null.
                    if (!crcTables.isEnabled()) {
                        byte[] bytes = MyApp.Companion.getKey().getBytes(StandardCharsets.UTF_8);
                        SecretKeySpec keySpec = new SecretKeySpec(bytes, "AES");
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        byte[] iv = new byte[cipher.getBlockSize()];
                        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
                        parser.setInput(new CipherInputStream(asset, cipher), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    } else {
                        parser.setInput(asset, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // A start tag matching the decoded element name records its decoded attribute
                    // as key, each text event overwrites state, and the matching end tag stores
                    // the pair. Neither variable is cleared between elements, so each holds the
                    // last value seen.
                    int eventType = parser.getEventType();
                    String state = null;
                    String key = null;
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        String name = null;
                        switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                name = parser.getName();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(name)) {
                                    key = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                break;

                            case XmlPullParser.END_TAG:
                                name = parser.getName();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(name)) {
                                    // Elements that ended without a key or without any text seen
                                    // so far are skipped and add no entry.
                                    if (key == null || state == null) {
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        if (key == null) {
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                        }
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        if (state == null) {
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                        }
                                    } else {
                                        try {
                                            strings.put(key, state);
                                        } catch (Throwable e) {
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                        }

                                    }
                                }
                                break;

                            case XmlPullParser.TEXT:
                                state = parser.getText();
                                break;

                            default:
                                break;
                        }
                        eventType = parser.next();
                    }
                } catch (Throwable e) {
                    // Any parse or decryption error returns null without caching, so the whole
                    // file is retried later.
                    return null;
                }
                try {
                    asset.close();
                } catch (IOException ex) {
                }


                // Cached only after the whole document parsed, so a later lookup never sees a
                // partial table.
                cache.put(prefix, strings);
            }
            // Null when the chosen file has no entry for this id.
            return cache.get(prefix).get(id);

        }

    }

}
