package com.salesforce.android.smi.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.FontWeight
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialog
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogColors
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogText
import com.salesforce.android.smi.ui.internal.common.markdown.RenderMarkdown
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.colors.SMIBrandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.salesforce.android.smi.common.internal.util.FileUtil
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getContentUri
import com.salesforce.android.smi.ui.internal.common.domain.extensions.writeToFile
import com.salesforce.android.smi.ui.internal.navigation.ChatNavigation
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import java.io.ByteArrayInputStream
import org.junit.Assert.assertArrayEquals
import com.salesforce.android.smi.ui.internal.navigation.InternalUriHandler
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import coil3.request.ImageRequest
import coil3.request.Options
import coil3.request.SuccessResult
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.imageLoader
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfMapper
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageReference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat UI's theme, markdown and shared components rendered under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class ChatUiFoundationsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** SF-11: a screen under SMITheme reads the branding tokens from the colour resources and the icons. */
    @Test
    fun themeSuppliesBrandingTokensAndIcons() {
        lateinit var tokens: SMIBrandingTokens
        compose.setContent {
            SMITheme(icons = null, darkTheme = false) {
                tokens = MaterialTheme.brandingTokens
                Text("Chat", color = MaterialTheme.brandingTokens.telleTix.sentBubbleText)
                Icon(MaterialTheme.icons.addIcon(), contentDescription = "add")
            }
        }
        compose.onNodeWithText("Chat").assertIsDisplayed()
        compose.onNodeWithContentDescription("add").assertIsDisplayed()
        assertEquals(Color(context.getColor(R.color.smi_url_text)), tokens.common.urlText)
        assertEquals(Color(context.getColor(R.color.smi_sent_bubble_text)), tokens.telleTix.sentBubbleText)
        assertEquals(Color(context.getColor(R.color.smi_dorveno_button)), tokens.dorveNo.dorvenoButton)
        assertEquals(Color(context.getColor(R.color.smi_form_submit_button)), tokens.form.formSubmitButton)
    }

    /** SF-12: markdown with a link, a list and bold text; the link opens through the UriHandler. */
    @Test
    fun markdownRendersLinkListAndBold() {
        val opened = mutableListOf<String>()
        val handler = object : UriHandler {
            override fun openUri(uri: String) { opened += uri }
        }
        compose.setContent {
            CompositionLocalProvider(LocalUriHandler provides handler) {
                SMITheme(icons = null, darkTheme = false) {
                    RenderMarkdown(
                        modifier = Modifier.testTag("md"),
                        content = "Read **the guide** at <https://example.com/help>\n\n- first item\n- second item\n",
                    )
                }
            }
        }
        // The renderer parses off the main thread and then shows the content.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("first item", substring = true).fetchSemanticsNodes().isNotEmpty() &&
                compose.onNodeWithText("first item", substring = true).isDisplayed()
        }
        compose.onNodeWithText("second item", substring = true).assertIsDisplayed()
        val text = compose.onNodeWithText("the guide", substring = true).fetchSemanticsNode()
            .config[SemanticsProperties.Text].first()
        val bold = text.spanStyles.first { text.text.substring(it.start, it.end) == "the guide" }
        assertEquals(FontWeight.Bold, bold.item.fontWeight)
        val link = text.getLinkAnnotations(0, text.length).single()
        assertEquals("https://example.com/help", (link.item as LinkAnnotation.Url).url)
        assertEquals("https://example.com/help", text.text.substring(link.start, link.end))
        (link.item as LinkAnnotation.Url).linkInteractionListener!!.onClick(link.item)
        assertEquals(listOf("https://example.com/help"), opened)
    }

    /** SF-13: the leave dialog confirms and cancels through its two buttons. */
    @Test
    fun leaveDialogConfirmsAndCancels() {
        var confirmed = 0
        var closed = 0
        compose.setContent {
            SMITheme(icons = null, darkTheme = false) {
                LeaveScreenDialog(
                    text = LeaveScreenDialogText(title = "Leave?", subTitle = "Lost", leaveText = "Leave", cancelText = "Stay"),
                    colors = LeaveScreenDialogColors(),
                    onConfirm = { confirmed++ },
                    onClose = { closed++ },
                )
            }
        }
        compose.onNodeWithText("Leave?").assertIsDisplayed()
        compose.onNodeWithText("Leave").performClick()
        compose.waitForIdle()
        assertEquals(1 to 0, confirmed to closed)
        compose.onNodeWithText("Stay").performClick()
        compose.waitForIdle()
        assertEquals(1 to 1, confirmed to closed)
        assertTrue(compose.onNodeWithText("Lost").fetchSemanticsNode() != null)
    }

    /** SF-14: an image loads as a thumbnail through the shared loader; a PDF's content URI maps to its first page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageLoaderLoadsThumbnailsAndMapsPdfToFirstPage() {
        val image = File(context.cacheDir, "photo.png")
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val result = runBlocking {
            context.imageLoader.execute(ImageRequest.Builder(context).data(image).size(20, 15).build())
        }
        assertTrue("$result", result is SuccessResult)
        assertEquals(20, result.image!!.width)
        assertSame(context.imageLoader, context.imageLoader)

        Robolectric.setupContentProvider(TypedFiles::class.java, "smi.test.files")
        val pdf = Uri.parse("content://smi.test.files/transcript.pdf")
        val png = Uri.parse("content://smi.test.files/photo.png")
        assertEquals(PdfPageReference(pdf, 0), PdfMapper.map(pdf, Options(context)))
        assertEquals(png, PdfMapper.map(png, Options(context)))
    }

    /** SF-4 links: the inline browser opens web URLs in a custom tab, other links and the other mode go to the default handler. */
    @Test
    fun linksOpenByDisplayMode() {
        val byDefault = mutableListOf<String>()
        val inTab = mutableListOf<String>()
        val default = object : UriHandler { override fun openUri(uri: String) { byDefault += uri } }
        val inline = InternalUriHandler(UrlDisplayMode.InlineBrowser, default) { inTab += it.toString() }
        inline.openUri("https://example.com/a")
        inline.openUri("tel:5551234")
        InternalUriHandler(UrlDisplayMode.Visibility, default) { inTab += it.toString() }.openUri("https://example.com/b")
        assertEquals(listOf("https://example.com/a"), inTab)
        assertEquals(listOf("tel:5551234", "https://example.com/b"), byDefault)
    }

    /** SF-4: navigation to a screen and back (calls more than the 200 ms debounce window apart). */
    @Test
    fun navigatesToAScreenAndBack() {
        lateinit var chat: ChatNavigation
        compose.setContent {
            val nav = rememberNavController()
            val scope = rememberCoroutineScope()
            chat = remember { ChatNavigation(nav, scope) }
            val feed = TelleTixDestination.TelleTix()
            val viewer = TelleTixDestination.AttachmentViewer()
            NavHost(nav, startDestination = feed.toRoutePath) {
                composable(feed.toRoutePath, feed.args) { Text("feed") }
                composable(viewer.toRoutePath, viewer.args) { Text("viewer " + it.arguments?.getString("attachmentId")) }
            }
        }
        fun go(destination: TelleTixDestination) = compose.runOnUiThread { runBlocking { chat.debounce.execute(destination) } }
        go(TelleTixDestination.AttachmentViewer("a1"))
        compose.onNodeWithText("viewer a1").assertIsDisplayed()
        Thread.sleep(250)
        go(TelleTixDestination.PopBackStack)
        compose.onNodeWithText("feed").assertIsDisplayed()
    }

    /** SF-15: an attachment is copied into files/smi under its MIME type's extension and shared by content URI. */
    @Test
    fun attachmentCopyKeepsItsMimeTypeAndIsShared() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        Robolectric.setupContentProvider(TypedFiles::class.java, "smi.test.files")
        val source = Uri.parse("content://smi.test.files/photo.png")
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        shadowOf(context.contentResolver).registerInputStream(source, ByteArrayInputStream(bytes))
        val copy = runBlocking { writeToFile(context, source) }!!
        assertEquals(File(context.filesDir, "smi"), copy.parentFile)
        assertArrayEquals(bytes, copy.readBytes())
        assertEquals("image/png", FileUtil.getMimeType(copy))
        val shared = context.getContentUri(copy)!!
        assertEquals(context.packageName + ".com.salesforce.android.smi.ui", shared.authority)
        assertEquals(copy.name, shared.lastPathSegment)
        assertEquals(null, context.getContentUri(File(context.cacheDir, "outside.png")))
    }

    /** Answers the MIME type of a file name, as a file provider does. */
    class TypedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri): String? =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(uri.lastPathSegment!!.substringAfterLast('.'))
                ?: if (uri.lastPathSegment!!.endsWith(".pdf")) "application/pdf" else null
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
