/*
 * Turns an XML configuration stream into one ConfigParser. The stream is read either as plain text
 * or through AES/CBC decryption, depending on a runtime flag. parse walks the pull-parser events
 * in one loop. A start tag validates its attributes and keeps the built object in a local
 * "pending" variable. The matching end tag attaches that object to the list of its enclosing
 * element or to the config, so parents must open before their children close. The static helpers
 * turn attribute text into numbers, booleans and arrays, and any Exception during parsing makes
 * parse return null.
 */
package app.beans;

import android.text.TextUtils;
import android.util.Xml;

import app.cache.CrcTables;
import app.model.BitFieldItem;
import app.model.FixedStringRecord;
import app.model.FlagField;
import app.model.RecordListValue;
import app.model.RegisterItem;
import app.model.ScaledNumberValue;
import app.model.TextField;
import strings.StringDecoder;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.application.MyApp;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;

public class ConfigParser {

    /**
     * Stays false unless the config-header element carries a non-empty id. In that case it takes
     * that element's boolean attribute, with missing text giving false.
     */
    public boolean enabled = false;
    /**
     * Set from the id attribute of the same config-header element that sets enabled; stays null if
     * that element never appears or its id is empty.
     */
    public String title;
    /**
     * Catalog objects, each appended when a catalog element closes. This is a different list from
     * the raw local groups list inside parse, which holds a catalog's children.
     */
    public ArrayList<Catalog> groups = new ArrayList<>();
    /**
     * Register items in document order; an item element adds one entry only if its start tag
     * managed to build an item.
     */
    public ArrayList<RegisterItem> items = new ArrayList<>();
    /**
     * Link objects appended at each link end tag, in document order.
     */
    public ArrayList<Link> sections = new ArrayList<>();

    /**
     * TimeRange objects appended at each time-range end tag.
     */
    public ArrayList<TimeRange> ranges = new ArrayList<>();
    /**
     * Name/value pairs from property elements; a repeated name replaces the earlier value because
     * HashMap.put overwrites.
     */
    public HashMap<String, String> properties = new HashMap<>();
    /**
     * Credential objects, one per credential element that has both a role and a username.
     */
    public ArrayList<Credential> extras = new ArrayList<>();
    /**
     * The single Group2 set when its element closes; if the document has more than one, the last
     * one to close wins.
     */
    public Group2 catalog;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Accepts a type when it equals, ignoring case, any of six decoded type names. A null type
     * gives false because String.equalsIgnoreCase(null) is false. parse uses this as the gate for
     * catalog elements.
     */
    public static boolean isSupportedType(String type) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type);
    }

    /**
     * Builds a config from the stream by dispatching on each start and end tag name. It returns
     * the filled config, or null if anything throws, including decryption setup, a malformed
     * document, or a child element whose parent list was never created. The caller owns the
     * stream; parse does not close it.
     */
    public static ConfigParser parse(InputStream assetsFile) {
        try {
            // Number given to the next section inside the current bean group. It is raised after
            // each section closes and reset to zero when the bean group closes.
            int sectionIndex =0 ;
            // The bean group being filled; its sections list is the local sections variable below.
            BeanGroup bGroup = null;
            Book.Chapter chapter = null;
            XmlPullParser xmlParser = Xml.newPullParser();
            // When the flag is set, the XML is read from the stream as is, in the decoded
            // encoding. Otherwise the stream is treated as ciphertext and decrypted on the fly.
            if (CrcTables.instance.isEnabled()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int logLevel = LogUtils.level;
                xmlParser.setInput(assetsFile, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // encrypted configuration: AES/CBC with a zero IV
                String key = MyApp.Companion.getKey();
                // The key is the UTF-8 bytes of the application key, so its byte length must be
                // 16, 24 or 32 for AES. Any other length makes cipher.init throw, and the outer
                // catch then returns null. A null key fails the same way, through getBytes.
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8),
                        "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // The IV length follows the cipher block size, 16 bytes for AES; the array holds
                // Java's default zero bytes.
                byte[] ivParameter = new byte[cipher.getBlockSize()];
                IvParameterSpec iv = new IvParameterSpec(ivParameter);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
                // Decryption is incremental: bytes are decrypted only as the pull parser asks for
                // them. A bad key or corrupt data therefore surfaces during parsing and ends in
                // the outer catch.
                CipherInputStream encryptedStream = new CipherInputStream(assetsFile,
                        cipher);
                xmlParser.setInput(encryptedStream,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Created at START_DOCUMENT, which the pull parser reports first. Every later config
            // call relies on that having happened.
            ConfigParser config = null;
            int eventType = xmlParser.getEventType();
            // Each of these pending variables holds the object most recently built by a start tag
            // until its end tag uses it. Only item is cleared after use; the others keep their
            // last value, and the next valid start tag of the same kind replaces it.
            Book book = null;
            Catalog group = null;
            Group2 catalog = null;
            RegisterItem item = null;
            Memo attribute = null;
            Memo taggedMemo = null;
            Link section = null;
            Placeholder alias = null;
            // The chapter list of the current book, created together with the book; chapter end
            // tags append to it.
            ArrayList<Book.Chapter> chapters = null;
            // The raw child list of the current catalog. Bean groups and section containers append
            // to it, so it must be created by a catalog start tag first.
            ArrayList groups = null;
            // The child list of the current section container. Memos, tagged memos, books and
            // placeholders append to it at their end tags.
            ArrayList entries = null;
            // The option list of the current Group2. Option elements append to it straight away at
            // their start tag rather than at their end tag.
            ArrayList options = null;
            Section container = null;
            TimeRange timeRange = null;
            ArrayList<BeanGroup.Section> sections = null;
            BeanGroup.Section sectionItem = null;
            BeanGroup.Item groupItem = null;
            // One pass over the events. Each branch only reads the current event, and the parser
            // advances at the bottom of the loop.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        config = new ConfigParser();
                        break;

                    case XmlPullParser.START_TAG:
                        // Register item element. name, type and a numeric offset are required;
                        // range, status and unit are optional and may stay null.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String name = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String type = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String range = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The offset goes through parseInteger, so it can be decimal or
                            // prefixed hexadecimal. Unparseable text gives null, which rejects the
                            // item.
                            Integer offset = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            String status = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String unit = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Rejected items build nothing. item is still null from the previous
                            // item end tag, so this element's end tag adds nothing to the config.
                            if (name == null || name.isEmpty() || type == null || type.isEmpty() || offset == null) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : type);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(range == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : range);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(offset == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(offset));
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(status == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : status);
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                                Integer len = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                                // Without a length, no item is built for this element.
                                if (len == null) {
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(range == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : range);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(offset));
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(status == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : status);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(len == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(len));
                                } else {
                                    try {
                                        // The first accepted name builds a FixedStringRecord and
                                        // the other a TextField, both with the same arguments.
                                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                                            item = new FixedStringRecord(name, offset, range, len, status);
                                        } else {
                                            item = new TextField(name, offset, range, len, status);
                                        }
                                        // unit may be null here; it is passed through as read.
                                        item.setUnit(unit);
                                    } catch (Throwable throwable) {
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(range == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : range);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(offset));
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(status == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : status);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(len));
                                    }
                                }
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                                Integer len = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (len == null) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(range == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : range);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(offset));
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(status == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : status);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(len == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(len));
                                } else {
                                    try {
                                        // Like the string types, a constructor failure is caught
                                        // here, so only this element is lost and parsing goes on.
                                        item = new RecordListValue(name, offset, range, len, status, !StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type));
                                        item.setUnit(unit);
                                    } catch (Throwable throwable) {
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(range == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : range);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(offset));
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(status == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : status);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(len));
                                    }
                                }
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                                Integer length = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                                String msValue = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String lsValue = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String iValue = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // Each array is null when its attribute is missing or holds any
                                // element that parseInteger cannot read.
                                short[] msValues = parseShortArray(msValue);
                                short[] lsValues = parseShortArray(lsValue);
                                short[] iValues = parseShortArray(iValue);
                                if (length == null || msValues == null || lsValues == null || iValues == null) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(range == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : range);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(offset));
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(status == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : status);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(length == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(length));
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(msValue == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msValue);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lsValue == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : lsValue);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(iValue == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : iValue);
                                } else {
                                    try {
                                        // The three parsed arrays go straight to the constructor;
                                        // their lengths are not compared with each other or with
                                        // length.
                                        item = new FlagField(name, offset, range, length, status, msValues, lsValues, iValues);
                                        item.setUnit(unit);
                                    } catch (Throwable throwable) {
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(range == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : range);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(offset));
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(status == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : status);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(length));
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(msValue == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msValue);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lsValue == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : lsValue);
                                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(iValue == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : iValue);
                                    }
                                }
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                                Integer powStr = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                                Integer precisionStr = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}))
                                );
                                try {
                                    item = new BitFieldItem(name, offset, range, powStr, precisionStr, status);
                                    item.setUnit(unit);
                                } catch (Throwable throwable) {
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(range == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : range);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(offset));
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(status == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : status);
                                }
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                                // parseBoolean gives false for a missing attribute, so enabled is
                                // never null here.
                                Boolean enabled = parseBoolean(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                                // scale is null when the attribute is absent or unparseable;
                                // positive is null in the same cases.
                                Double scale = parseDouble(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                                String format = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                Integer positive = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                                item = new ScaledNumberValue(name, offset, range, enabled, format, scale, positive, status);
                                item.setUnit(unit);
                            } else {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(range == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : range);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(offset));
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(status == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : status);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String name = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String type = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String id = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (!TextUtils.isEmpty(id)) {
                                section = new Link(name, type, id);
                            } else {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : id);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : type);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String name = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String type = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(type) && isSupportedType(type)) {
                                String id = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String enabled = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // For this type a catalog without an id is rejected.
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type) && TextUtils.isEmpty(id)) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : type);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type) && (TextUtils.isEmpty(enabled) || TextUtils.isEmpty(id))) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : type);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type) && TextUtils.isEmpty(id)) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : type);
                                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                } else {
                                    // A fresh child list shared with the new Catalog. Bean groups
                                    // and section containers that close before this catalog does
                                    // are appended into it.
                                    groups = new ArrayList();
                                    group = new Catalog(name, type, id, groups, enabled);
                                }
                            } else {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : type);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String name = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (TextUtils.isEmpty(name)) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                            } else {
                                // options is replaced only here. An option that appears before any
                                // valid Group2 start tag finds options null, and the
                                // NullPointerException ends the parse with null.
                                options = new ArrayList<ObservableBean>();
                                catalog = new Group2(name, options);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String name = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String value = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(name)) {
                                KeyValue option = new KeyValue(name, value);
                                options.add(option);
                            } else {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : value);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String name = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String id = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String value = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Integer intValue = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            // For example, a memo with name and id but neither value nor a
                            // parseable integer is rejected.
                            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id) || (TextUtils.isEmpty(value) && intValue == null)) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : id);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : value);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(intValue == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(intValue));
                            } else {
                                attribute = new Memo(name, id, intValue, value);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String tag = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String name = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String id = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String value = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Integer intValue = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id) && (!TextUtils.isEmpty(value) || intValue != null)) {
                                Memo memo = new Memo(name, id, intValue, value);
                                if (!TextUtils.isEmpty(tag)) {
                                    memo.setExtra(tag);
                                }
                                taggedMemo = memo;
                            } else {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : id);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : value);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(intValue == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(intValue));
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String name = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String value = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String id = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Integer intValue = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            String enableId = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Integer intValue1 = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));

                            // The book is rejected if name is null, value is empty, or either
                            // id/number pair has neither part. An empty but non-null name is
                            // accepted.
                            if (name == null || TextUtils.isEmpty(value) || (TextUtils.isEmpty(id) && intValue == null) || (TextUtils.isEmpty(enableId) && intValue1 == null)) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : value);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : id);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(intValue == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(intValue));
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(enableId == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : enableId);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(intValue1 == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(intValue1));
                            } else {
                                // The assignment inside the call starts a new chapter list shared
                                // by this book and the local chapters variable, so later chapter
                                // end tags fill this book.
                                book = new Book(name, value, intValue, id, intValue1, enableId, chapters = new ArrayList<>());
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String name = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String enableId = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(enableId)) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(enableId == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : enableId);
                            } else {
                                chapter = new Book.Chapter(name, enableId);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String colRefStr = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            int[] indexes = parseIntArray(colRefStr);
                            // A fresh section list shared with the new BeanGroup; section end tags
                            // append to it.
                            sections = new ArrayList<>();
                            bGroup = new BeanGroup(sections);
                            bGroup.setIndexes(indexes);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // Each section starts with the running sectionIndex and an empty item
                            // list. For example, the third section of a bean group gets index 2.
                            sectionItem = new BeanGroup.Section(sectionIndex, new ArrayList<BeanGroup.Item>());
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String title = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String status = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Boolean enabled = parseBoolean(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            Boolean hasMin = parseBoolean(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            if (enabled == null) {
                                enabled = false;
                            }
                            if (hasMin == null) {
                                hasMin = false;
                            }

                            // Only when both title and status are missing is the element rejected.
                            // Then groupItem keeps its previous value.
                            if (title == null && status == null) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(title == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : title);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(status == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : status);
                            } else {
                                groupItem = new BeanGroup.Item(title, status, enabled, hasMin);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String moduleId = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String sectionId = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (TextUtils.isEmpty(sectionId)) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(moduleId == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : moduleId);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(sectionId == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : sectionId);
                            } else {
                                alias = new Placeholder(moduleId, sectionId);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String begin = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Long beginTs = parseLong(begin);
                            String end = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Long endTs = parseLong(end);
                            String note = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // One unparseable bound or an empty note rejects the range. begin is
                            // not checked against end.
                            if (beginTs == null || endTs == null || TextUtils.isEmpty(note)) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(beginTs == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : beginTs);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(endTs == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : endTs);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(note == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : note);
                            } else {
                                timeRange = new TimeRange(note, beginTs, endTs);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String id = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Boolean hasMin = parseBoolean(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            if (TextUtils.isEmpty(id)) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : id);
                            } else {
                                config.setTitle(id);
                                config.setEnabled(hasMin == null ? false : hasMin);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String name = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String value = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : name);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : value);
                            } else {
                                config.addProperty(name, value);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String role = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String username = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String password = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String note = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (TextUtils.isEmpty(role) || TextUtils.isEmpty(username)) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(role == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : role);
                                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(username == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : username);
                            } else {
                                // The constructor takes note before password, unlike the order in
                                // which the attributes are read above.
                                config.addExtra(new Credential(role, username, note, password));
                            }
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            String name = xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Integer index = parseInteger(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            Boolean flag = parseBoolean(xmlParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            if (index == null) {
                                index = 0;
                            }
                            // entries is replaced here, so memos, books and placeholders that
                            // close after this point go into this container.
                            entries = new ArrayList<ObservableBean>();
                            container = new Section(name, entries, index, flag == null ? false : flag);
                        }
                        break;
                    // End tags attach the pending object built by the matching start tag.
                    case XmlPullParser.END_TAG:
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // Only a built item is added. Clearing it afterwards keeps a rejected
                            // next item from re-adding this one.
                            if (item != null) config.addItem(item);
                            item = null;
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // Appends whatever Link section holds; only a valid link start tag
                            // reassigns that variable.
                            config.addSection(section);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // Precondition: memos must sit inside a section container. If no
                            // container has opened yet, entries is null and the
                            // NullPointerException makes parse return null.
                            entries.add(attribute);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            entries.add(taggedMemo);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // The book goes into the current container's entries together with the
                            // chapters collected since its start tag.
                            entries.add(book);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // Appends to the chapter list of the most recent valid book; it needs
                            // a book to have opened first.
                            chapters.add(chapter);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // The catalog joins the config only when it closes, after its children
                            // have filled its shared list.
                            config.addGroup(group);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // When no index list was given, the default has one entry per item in
                            // the first section, each set to 1. For example, three items give {1,
                            // 1, 1}. A bean group with no sections makes get(0) throw, and parse
                            // returns null.
                            if (bGroup.getIndexes() == null) {
                                int[] indexes = new int[bGroup.getSections().get(0).getItems().size()];
                                for (int i = 0; i < indexes.length; i++) {
                                    indexes[i] = 1;
                                }
                                bGroup.setIndexes(indexes);
                            }
                            // The bean group goes into the child list of the enclosing catalog;
                            // sectionIndex then restarts for the next group.
                            groups.add(bGroup);
                            // section numbering restarts for each bean group
                            sectionIndex = 0;
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            entries.add(alias);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // Appending and then incrementing numbers the sections 0, 1, 2 in
                            // document order within one bean group.
                            sections.add(sectionItem);
                            sectionIndex++;
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // The group item joins the section that is currently open.
                            sectionItem.getItems().add(groupItem);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // The time range is added even if this element's start tag was
                            // rejected, in which case timeRange still holds the previous value or
                            // null.
                            config.addRange(timeRange);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // The section container goes into the current catalog's child list,
                            // next to any bean groups.
                            groups.add(container);
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(xmlParser.getName())) {
                            // Replaces any Group2 set by an earlier element.
                            config.setCatalog(catalog);
                        }
                        break;

                }
                // next() reads ahead. An I/O or XML error here, including one from decryption, is
                // caught below.
                eventType = xmlParser.next();
            }
            return config;
        } catch (Exception throwable) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return null;
    }

    /**
     * Null or empty text gives false, not null. Otherwise Boolean.parseBoolean gives true only for
     * "true" in any letter case, so "yes" or "1" give false.
     */
    public static Boolean parseBoolean(String boolString) {
        if (TextUtils.isEmpty(boolString)) {
            return false;
        }
        try {
            return Boolean.parseBoolean(boolString);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Reads a decimal double or a prefixed hexadecimal integer. When the text starts with one of
     * two decoded prefixes, the first two characters are dropped and the rest is read as base-16
     * long and widened. For example, a prefix followed by "1A" gives 26.0. Plain text such as
     * "2.5" gives 2.5. Unparseable text gives null.
     */
    public static Double parseDouble(String doubleStr) {
        if (doubleStr == null || doubleStr.isEmpty()) {
            return null;
        }
        if (doubleStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || doubleStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                // The hex path accepts only whole numbers; a fraction after the prefix fails and
                // falls through to null.
                return ((double) Long.parseLong(doubleStr.substring(2), 16));
            } catch (Throwable throwable) {
            }
        } else {
            try {
                return Double.parseDouble(doubleStr);
            } catch (Throwable throwable) {
            }
        }
        return null;
    }

    /**
     * Same rules as parseDouble, but for int. For example, "42" gives 42, and a prefix followed by
     * "ff" gives 255. Text with spaces, or hex beyond the signed int range such as a prefix
     * followed by "FFFFFFFF", throws inside parseInt and gives null.
     */
    public static Integer parseInteger(String intStr) {
        if (intStr == null || intStr.isEmpty()) {
            return null;
        }
        if (intStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || intStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                return Integer.parseInt(intStr.substring(2), 16);
            } catch (Throwable throwable) {
            }
        } else {
            try {
                return Integer.parseInt(intStr);
            } catch (Throwable throwable) {
            }
        }
        return null;
    }

    /**
     * Same two forms as parseInteger but for long, so hexadecimal values up to the signed 64-bit
     * limit parse. Null, empty or unparseable text gives null.
     */
    public static Long parseLong(String longStr) {
        if (longStr == null || longStr.isEmpty()) {
            return null;
        }
        if (longStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || longStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                return Long.parseLong(longStr.substring(2), 16);
            } catch (Throwable throwable) {
            }
        } else {
            try {
                return Long.parseLong(longStr);
            } catch (Throwable throwable) {
            }
        }
        return null;
    }

    /**
     * Splits the text on a decoded separator, which String.split treats as a regular expression,
     * and parses each part with parseInteger. One bad part, such as an empty leading element,
     * makes the whole result null.
     */
    public static short[] parseShortArray(String msValue) {
        if (msValue != null && !msValue.isEmpty()) {
            try {
                String[] msValuesStr = msValue.split(StringDecoder.decode(new byte[]{6}, new byte[]{}));
                short[] msValues = new short[msValuesStr.length];
                for (int i = 0; i < msValuesStr.length; i++) {
                    Integer value = parseInteger(msValuesStr[i]);
                    if (value == null) {
                        return null;
                    }
                    // shortValue keeps only the low 16 bits. For example, 70000 becomes 4464
                    // (70000 - 65536), and 40000 becomes -25536.
                    msValues[i] = value.shortValue();
                }
                return msValues;
            } catch (Throwable throwable) {
                return null;
            }
        }
        return null;
    }

    /**
     * Like parseShortArray but keeps full ints. Text that is only whitespace gives null, and so
     * does any part that parseInteger rejects.
     */
    public static int[] parseIntArray(String colRefStr) {
        if (colRefStr == null || TextUtils.isEmpty(colRefStr.trim())) {
            return null;
        }
        try {
            // Parts are not trimmed, so whitespace around a value makes parseInteger fail and the
            // whole array null. Trailing empty parts are dropped by String.split.
            String[] iValuesStr = colRefStr.split(StringDecoder.decode(new byte[]{-126}, new byte[]{}));
            int[] iValues = new int[iValuesStr.length];
            for (int i = 0; i < iValuesStr.length; i++) {
                Integer value = parseInteger(iValuesStr[i]);
                if (value == null) {
                    return null;
                }
                iValues[i] = value;
            }
            return iValues;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Appends to ranges, keeping order; a null argument is stored as is.
     */
    public final void addRange(TimeRange timeRange) {
        ranges.add(timeRange);
    }

    /**
     * Appends to sections, keeping document order.
     */
    public final void addSection(Link section) {
        sections.add(section);
    }

    /**
     * Appends to extras; no de-duplication by role or username.
     */
    public final void addExtra(Credential credential) {
        extras.add(credential);
    }

    /**
     * Appends to groups, the public Catalog list.
     */
    public final void addGroup(Catalog catalog) {
        groups.add(catalog);
    }

    /**
     * Appends to items in the order the item elements close.
     */
    public final void addItem(RegisterItem item) {
        items.add(item);
    }

    /**
     * A later call with the same key replaces the earlier value.
     */
    public final void addProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * Returns the field itself, so changes made by callers show up in this config.
     */
    public ArrayList<RegisterItem> getItems() {
        return items;
    }

    /**
     * Returns the live credential list, not a copy.
     */
    public ArrayList<Credential> getExtras() {
        return extras;
    }

    /**
     * Null until a Group2 element closes during parse.
     */
    public Group2 getCatalog() {
        return catalog;
    }

    /**
     * Used by parse when the config-header element has a non-empty id.
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Called from parse at the Group2 end tag; the last call wins.
     */
    public void setCatalog(Group2 catalog) {
        this.catalog = catalog;
    }

    /**
     * parse passes false when the header's boolean attribute is missing.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
