package app.model

import android.util.SparseArray
import android.util.Xml
import app.beans.ConfigParser
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import strings.StringDecoder

/**
 * The loaded device configuration (the register map file named by the model's configuration) that the screens read
 * through MyApp.config: the registers by name, the named groups and lists of register names, the option lists (the
 * register ranges read in one go), the menu categories, the alarm code texts and the device's register block.
 */
class AlarmViewModel {
    /** The configured registers by name. */
    @JvmField
    val registers = LinkedHashMap<String, RegisterItem>()

    /** Groups, lists and commands (NamedItem subclasses) by name; their tags name registers. */
    @JvmField
    val namedItems = LinkedHashMap<String, NamedItem>()

    /** Register ranges (start..end) read together, by name. */
    @JvmField
    val optionLists = ArrayList<OptionList>()

    /** Function-menu categories; their tags name named items. */
    @JvmField
    val categories = ArrayList<Category>()

    /** Alarm and fault texts by code. */
    @JvmField
    val itemInfos = SparseArray<ItemInfo>()

    /** Warning entries listed by the function menu; the register map file holds none, so the menu falls back to its named group. */
    @JvmField
    val warnings = ArrayList<ItemInfo>()

    @JvmField
    var registerBlock: RegisterBlock? = null

    /** Set when a screen wrote settings that the device home must report back to its caller. */
    @JvmField
    var changed = false

    companion object {
        // Element and attribute names of the register map file (hidden in the code like the configuration file's)
        private val TAG_REGISTER = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TAG_CHOICE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TAG_GROUP = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TAG_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TAG_OPTIONS = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TAG_CATEGORY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TAG_INFO = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TAG_BLOCK = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TYPE_TEXT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TYPE_CHOICE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TYPE_LIST = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TYPE_VARIANT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TYPE_ITEMS = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_TYPE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_ADDRESS = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_LENGTH = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_LABEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_DESCRIPTION = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_UNIT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_SIGNED = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_SCALE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_PRECISION = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_VALUE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_START = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_END = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_MIN = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val ATTR_MAX = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Parses a register map file. Elements with missing or bad attributes are skipped, as ConfigParser does;
         * [languageType] is the caller's language choice, which the texts resolve at display time.
         */
        @JvmStatic
        fun fromStream(stream: InputStream, languageType: Int): AlarmViewModel {
            val model = AlarmViewModel()
            val parser = Xml.newPullParser()
            parser.setInput(stream, null)
            var named: NamedItem? = null
            var category: Category? = null
            var choice: ChoiceValue? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    val name = parser.getAttributeValue(null, ATTR_NAME)
                    try {
                        model.readElement(parser, name, named, category, choice)?.let {
                            when (it) {
                                is NamedItem -> { named = it; category = null }
                                is Category -> { category = it; named = null }
                                is ChoiceValue -> choice = it
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        // a bad element is left out
                    }
                }
                event = parser.next()
            }
            return model
        }
    }

    /** Adds one element; returns a new container (named item, category or choice register) that its children fill. */
    private fun readElement(parser: XmlPullParser, name: String?, named: NamedItem?, category: Category?,
                            choice: ChoiceValue?): Any? {
        fun attr(key: String): String? = parser.getAttributeValue(null, key)
        fun int(key: String): Int? = ConfigParser.parseInteger(attr(key))
        val address = int(ATTR_ADDRESS)
        when (parser.name) {
            TAG_REGISTER -> {
                if (name == null || address == null) return null
                val type = attr(ATTR_TYPE)
                val item: RegisterItem = when {
                    TYPE_TEXT.equals(type, true) ->
                        FixedStringRecord(name, address, attr(ATTR_LABEL), int(ATTR_LENGTH) ?: 1, attr(ATTR_UNIT))
                    TYPE_CHOICE.equals(type, true) -> ChoiceValue(name, address, attr(ATTR_DESCRIPTION), type)
                    else -> ScaledNumberValue(name, address, attr(ATTR_DESCRIPTION),
                        ConfigParser.parseBoolean(attr(ATTR_SIGNED)) != true, type,
                        ConfigParser.parseDouble(attr(ATTR_SCALE)) ?: 1.0, int(ATTR_PRECISION) ?: 0, attr(ATTR_LABEL))
                }
                item.setUnit(attr(ATTR_UNIT))
                registers[name] = item
                return item as? ChoiceValue
            }
            TAG_CHOICE -> choice?.addChoice(int(ATTR_VALUE) ?: return null, attr(ATTR_DESCRIPTION))
            TAG_GROUP -> {
                if (name == null) return null
                val description = attr(ATTR_DESCRIPTION)
                val type = attr(ATTR_TYPE)
                val item: NamedItem = when {
                    TYPE_LIST.equals(type, true) -> StringListAlt(name, description)
                    TYPE_VARIANT.equals(type, true) -> TextListVariant(name, description)
                    TYPE_ITEMS.equals(type, true) -> ItemGroup(name, description, attr(ATTR_LABEL))
                    else -> SimpleRegisterGroup(name, description)
                }
                namedItems[name] = item
                return item
            }
            TAG_TAG -> {
                if (name == null) return null
                (named as? StringListValue)?.addItem(name)
                named?.addTag(name)
                category?.tags?.add(name)
            }
            TAG_OPTIONS -> {
                val start = int(ATTR_START)
                val end = int(ATTR_END)
                if (name != null && start != null && end != null) optionLists.add(OptionList(name, start, end, 0))
            }
            TAG_CATEGORY -> {
                if (name == null) return null
                return Category(name, attr(ATTR_DESCRIPTION)).also { categories.add(it) }
            }
            TAG_INFO -> {
                val code = int(ATTR_VALUE)
                if (code != null && name != null) {
                    itemInfos.put(code, ItemInfo(code, name, attr(ATTR_DESCRIPTION), int(ATTR_TYPE) ?: 0))
                }
            }
            TAG_BLOCK -> {
                val count = int(ATTR_LENGTH)
                if (address != null && count != null) {
                    registerBlock = RegisterBlock(int(ATTR_VALUE) ?: 1, 0, address, count, int(ATTR_MIN), int(ATTR_MAX))
                }
            }
        }
        return null
    }
}
