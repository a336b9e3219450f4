/*
 * Picks an icon for a file by its MIME type. It finds the first SupportedFileType whose mimeTypes
 * contain the string. It then draws that type's drawable, tinted by resolveTintColor from the
 * type's own branding token. When nothing matches, it draws the theme image icon tinted with the
 * common foreground colour. The modifier and content description pass unchanged to whichever Icon
 * is drawn.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.input

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.SupportedFileType
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Composable, so it must be called from composition, where painterResource and MaterialTheme are
 * available.
 */
@Composable
internal fun FileIcon(
    modifier: Modifier,
    mimeType: String,
    contentDescription: String,
) {
    // The match uses contains on each type's mimeTypes in enum declaration order. If two types
    // list the same string, the earlier one wins, and a string found in no list gives null.
    val supportedType = SupportedFileType.values().firstOrNull { mimeType in it.mimeTypes }
    // The else branch catches both a null result and any SupportedFileType constant that has no
    // branch here.
    when (supportedType) {
        // painterResource is called twice with the same drawable id, once to draw and once for
        // resolveTintColor. Both ids must be edited together.
        SupportedFileType.CSV -> Icon(
            painter = painterResource(id = R.drawable.smi_icon_file_csv),
            contentDescription = contentDescription,
            modifier = modifier,
            tint = resolveTintColor(MaterialTheme.brandingTokens.telleTix.fileIconCsv, painterResource(id = R.drawable.smi_icon_file_csv))
        )

        SupportedFileType.TEXT -> Icon(
            painter = painterResource(id = R.drawable.smi_icon_file_txt),
            contentDescription = contentDescription,
            modifier = modifier,
            tint = resolveTintColor(MaterialTheme.brandingTokens.telleTix.fileIconTxt, painterResource(id = R.drawable.smi_icon_file_txt))
        )

        SupportedFileType.EXCEL -> Icon(
            painter = painterResource(id = R.drawable.smi_icon_file_excel),
            contentDescription = contentDescription,
            modifier = modifier,
            tint = resolveTintColor(MaterialTheme.brandingTokens.telleTix.fileIconXls, painterResource(id = R.drawable.smi_icon_file_excel))
        )

        SupportedFileType.WORD -> Icon(
            painter = painterResource(id = R.drawable.smi_icon_file_word),
            contentDescription = contentDescription,
            modifier = modifier,
            tint = resolveTintColor(MaterialTheme.brandingTokens.telleTix.fileIconWord, painterResource(id = R.drawable.smi_icon_file_word))
        )

        SupportedFileType.XML -> Icon(
            painter = painterResource(id = R.drawable.smi_icon_file_xml),
            contentDescription = contentDescription,
            modifier = modifier,
            tint = resolveTintColor(MaterialTheme.brandingTokens.telleTix.fileIconXml, painterResource(id = R.drawable.smi_icon_file_xml))
        )

        // Unknown MIME types fall back to the generic icon
        else -> Icon(
            painter = MaterialTheme.icons.imageIcon(),
            contentDescription = contentDescription,
            modifier = modifier,
            tint = resolveTintColor(MaterialTheme.brandingTokens.common.iconForeground, MaterialTheme.icons.imageIcon())
        )
    }
}
