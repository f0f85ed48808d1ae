/*
 * Builds an HTML page around caller-supplied body markup, adding @font-face rules and per-tag CSS,
 * and loads it into this WebView. Callers register styles with addFontStyle, either from a font
 * resource whose file name the subclass supplies through getFontNameFromRes or from an asset path.
 * Each call stores a font-face rule in fontFaces and a style rule in cssStyles, both keyed by HTML
 * tag. loadDataWithCustomStyles then wraps the data through wrapCssStyle, so styles must be added
 * before that call to take effect.
 */
package com.syrato.archiva.typewebview

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebView
import androidx.annotation.RawRes
import androidx.annotation.StringDef
import androidx.collection.ArrayMap

/**
 * Abstract class for WebView in which we can apply custom typeface
 */
abstract class TypefaceWebView(context: Context, attributeSet: AttributeSet? = null) : WebView(context, attributeSet) {

    companion object {

        private const val BASE_URL = ""
        private const val MIME_TYPE = "text/html"
        private const val ENCODING = "UTF-8"
    }

    /**
     * Source retention makes this a compile-time lint check that align arguments are one of the
     * Align constants; nothing of it is kept at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(Align.ALIGN_CENTER, Align.ALIGN_JUSTIFY, Align.ALIGN_LEFT, Align.ALIGN_RIGHT)
    annotation class AlignType

    object Align {
        const val ALIGN_CENTER = "center"
        const val ALIGN_JUSTIFY = "justify"
        const val ALIGN_LEFT = "left"
        const val ALIGN_RIGHT = "right"
    }

    /**
     * JavaScript and DOM storage are enabled for every instance. Content debugging is switched on
     * only when the app's debuggable flag is set, and that static call affects every WebView in
     * the process.
     */
    init {
        settings?.javaScriptEnabled = true
        settings?.domStorageEnabled = true
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * Both maps are keyed by HTML tag, so a second addFontStyle for the same tag replaces that
     * tag's earlier font face and style.
     */
    var fontFaces: ArrayMap<String, String>
    var cssStyles: ArrayMap<String, String>

    //Value to be added in the <head> tag
    private var customMetaHeader: String? = null

    init {
        fontFaces = ArrayMap(1)
        cssStyles = ArrayMap(1)
    }

    /**
     * Properties are emitted in a fixed order, and zero or negative sizes, along with null or
     * empty align or color, are left out. For example, "body" with size 12, line height 18, align
     * "left" and color "#000000" gives "body {font-family: bodyFont;font-size: 12.0pt;text-align:
     * left;line-height: 18.0px;color: #000000;}".
     */
    private fun createCssStyle(fontFaceName: String,
                               htmlTag: String,
                               fontSize: Float,
                               letterSpacing: Float,
                               lineSpacing: Float,
                               @AlignType align: String?,
                               color: String?,
                               offset: Margin?) {
        val cssStyle = StringBuilder()
                .append("$htmlTag {")
                .append("font-family: ").append(fontFaceName).append(";")

        if (fontSize > 0) cssStyle.append("font-size: ").append(fontSize).append("pt;")
        if (letterSpacing > 0) cssStyle.append("letter-spacing: ").append(letterSpacing).append("px;")
        if (!align.isNullOrEmpty()) cssStyle.append("text-align: ").append(align).append(";")
        if (lineSpacing > 0) cssStyle.append("line-height: ").append(lineSpacing).append("px;")
        if (!color.isNullOrEmpty()) cssStyle.append("color: ").append(color).append(";")

        // The margin shorthand follows CSS order: top, right, bottom, left.
        offset?.let {
            cssStyle.append("margin: ")
                    .append(it.top).append("px ")
                    .append(it.right).append("px ")
                    .append(it.bottom).append("px ")
                    .append(it.left).append("px;")
        }

        cssStyle.append("}")
        cssStyles[htmlTag] = cssStyle.toString()
    }

    /**
     * When this is null, wrapCssStyle falls back to a device-width viewport meta tag with user
     * scaling disabled.
     */
    fun getCustomMetaHeader(): String? {
        return customMetaHeader
    }

    fun setCustomMetaHeader(customMetaHeader: String?) {
        this.customMetaHeader = customMetaHeader
    }

    /**
     * The family name comes from the tag ("body" gives "bodyFont"), so every tag gets its own
     * family, and that name is returned for the CSS rule to reference.
     */
    private fun createFontFaceFromRes(fontName: String, htmlTag: String): String {
        val fontFace = """@font-face {
                        font-family: ${htmlTag}Font;
                        src: url(file:///android_res/font/$fontName);
                }"""

        fontFaces[htmlTag] = fontFace
        return htmlTag + "Font"
    }

    private fun createFontFaceFromAsset(fontName: String, htmlTag: String): String {
        val fontFace = """@font-face {
                        font-family: ${htmlTag}Font;
                        src: url(file:///android_asset/$fontName);
                }"""

        fontFaces[htmlTag] = fontFace
        return htmlTag + "Font"
    }

    /**
     * The resource id is resolved to a file name by the subclass before the font face and style
     * are stored.
     */
    fun addFontStyle(@RawRes typefaceRes: Int,
                     htmlTag: String = "body",
                     fontSize: Float = 12f,
                     lineHeight: Float = 18f,
                     letterSpacing: Float = 0f,
                     @AlignType align: String = "left",
                     colorHex: String = "#000000",
                     margin: Margin? = null) {
        val fontName = getFontNameFromRes(typefaceRes)
        val fontFaceName = createFontFaceFromRes(fontName, htmlTag)
        createCssStyle(fontFaceName, htmlTag, fontSize, letterSpacing, lineHeight, align, colorHex, margin)
    }

    fun addFontStyle(typefacePath: String,
                     htmlTag: String,
                     fontSize: Float,
                     lineHeight: Float,
                     letterSpacing: Float,
                     @AlignType align: String,
                     colorHex: String,
                     margin: Margin? = null) {
        val fontFaceName = createFontFaceFromAsset(typefacePath, htmlTag)
        createCssStyle(fontFaceName, htmlTag, fontSize, letterSpacing, lineHeight, align, colorHex, margin)
    }

    /**
     * The returned name is appended to the android_res/font URL, so it must match the font file's
     * name there.
     */
    abstract fun getFontNameFromRes(@RawRes res: Int): String

    private fun wrapCssStyle(data: String): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("<html>")

        // Header tag
        stringBuilder.append("<head>")
        // Meta tag
        stringBuilder.append(
            customMetaHeader
                ?: "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\"/>"
        )
        stringBuilder.append("<style type=\"text/css\">")

        stringBuilder.append(
            """
                            @page{
                            margin-left: 0px;
                            margin-right: 0px;
                            margin-top: 0px;
                            margin-bottom: 0px;
                            }
                            """
        )

        // Rules are written only when both maps have entries, and font faces come before the
        // styles that reference their family names.
        if (fontFaces.size > 0 && cssStyles.size > 0) {
            fontFaces.forEach {
                stringBuilder.append(it.value).append("")
            }
            cssStyles.forEach {
                stringBuilder.append(it.value)
            }
        }
        stringBuilder.append("</style>")
        stringBuilder.append("</head>")

        // Body tag
        stringBuilder.append("<body>")
            .append(data)
            .append("</body>")
        stringBuilder.append("</html>")

        return stringBuilder.toString()
    }

    fun loadDataWithCustomStyles(data: String, showLog: Boolean = false) {
        val finalData = wrapCssStyle(data)

        // The full generated HTML is logged at error level.
        if (showLog) Log.e("Site content", finalData)

        super.loadDataWithBaseURL(BASE_URL, finalData, MIME_TYPE, ENCODING, null)
    }
}
