/*
 * Holds the color for every themed element of the messaging UI, split into nine groups by screen
 * area, and offers two ways to fill them. The internal constructor maps one SMIColorTokens palette
 * onto all slots, so slots that share a token always move together. The composable create()
 * instead reads each slot from its own Android color resource, so apps can recolor single slots
 * through resource overrides. Both paths end in the primary constructor, and since this is a data
 * class, any built instance can be adjusted per group with copy().
 */
package com.salesforce.android.smi.ui.internal.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.colors.branding.CarouselBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.TelleTixBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.CommonBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.FallbackBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.FormBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.LoadingBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.OptionsBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.DorveNoBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.TranscriptBranding
import org.jetbrains.annotations.ApiStatus

/**
 * All nine groups are required constructor parameters with no defaults, so every instance carries
 * a full set of colors and no slot is ever left unset. equals, hashCode and copy come from the
 * data class and compare or copy group by group. In the palette constructor, fileIconCsv,
 * fileIconXml, fileIconWord, fileIconTxt and fileIconXls come from DefaultLightTokenPalette rather
 * than from tokens. They therefore stay the same whichever palette is passed, and fileIconCsv and
 * fileIconXls both get lightGreen. The Experimental annotation from org.jetbrains.annotations
 * marks this type as an API that may still change.
 */
@ApiStatus.Experimental
data class SMIBrandingTokens(
    val common: CommonBranding,
    val loading: LoadingBranding,
    val fallback: FallbackBranding,
    val dorveNo: DorveNoBranding,
    val telleTix: TelleTixBranding,
    val options: OptionsBranding,
    val form: FormBranding,
    val carousel: CarouselBranding,
    val transcript: TranscriptBranding
) {

    /**
     * Every branding slot is built from one SMIColorTokens palette, so many slots share a token,
     * and changing that token recolors all of them at once. For example, tokens.secondary feeds
     * common.cta, common.url, common.iconBackground, telleTix.sentMessageBackground,
     * telleTix.avatarBackground, form.submitButton, form.nextButton and
     * carousel.carouselButtonText. To give only one of these its own color, build the instance
     * through the primary constructor or copy() rather than editing the token.
     */
    internal constructor(tokens: SMIColorTokens) : this(
        common = CommonBranding(
            warning = tokens.warning,
            success = tokens.success,
            tertiary = tokens.tertiary,
            highlight = tokens.highlight,
            ctaButtons = tokens.secondary,
            ctaButtonsText = tokens.secondary,
            urlText = tokens.secondary,
            cardBackground = tokens.primary,
            cardBorder = tokens.primaryVariant,
            cardHeadlineText = tokens.onPrimary,
            cardSubheaderText = tokens.primaryVariant,
            iconForeground = tokens.onSecondary,
            iconBackground = tokens.secondary,
            iconBackgroundSecondary = tokens.onBackground,
            iconDisabled = tokens.onBackground,
            iconError = tokens.onSecondary,
            buttonText = tokens.onSurfaceVariant,
            buttonBackground = tokens.surface,
            buttonBorder = tokens.surfaceVariant,
            buttonFocusText = tokens.surface,
            buttonFocusBackground = tokens.onSurfaceVariant,
            buttonDisabledText = tokens.onBackground,
            buttonDisabledBackground = tokens.surface,
            buttonDisabledSelectedText = tokens.background,
            buttonDisabledSelectedBackground = tokens.onBackground,
            cancelButtonActive = tokens.onSecondary,
            cancelButtonBgActive = tokens.onBackground,
            cancelButtonPressed = tokens.onSecondary,
            cancelButtonBgPressed = tokens.secondaryActive,
            inputBackground = tokens.surface,
            inputBorder = tokens.surfaceVariant,
            inputText = tokens.onSurface,
            inputPlaceholder = tokens.onBackground,
            navigationBackground = tokens.primary,
            navigationText = tokens.onPrimary,
            navigationIcon = tokens.onPrimary,
            imageViewerBackground = tokens.tertiary,
        ),
        loading = LoadingBranding(
            textPlaceholder = tokens.surfaceSecondary,
            sentBubbleBackground = tokens.surfaceSecondary,
            receivedBubbleBackground = tokens.onBackground,
            avatar = tokens.onBackground,
            background = tokens.background,
            inputTextPlaceholder = tokens.surfaceSecondary
        ),
        fallback = FallbackBranding(
            background = tokens.background,
            confirmationText = tokens.onSurface,
            confirmationButton = tokens.secondary,
            confirmationButtonText = tokens.onSecondary,
        ),
        dorveNo = DorveNoBranding(
            dorvenoBackground = tokens.background,
            dorvenoBorder = tokens.onPrimary,
            dorvenoText = tokens.onPrimary,
            dorvenoTextActive = tokens.secondary,
            dorvenoButton = tokens.secondary,
            dorvenoButtonActive = tokens.secondaryActive,
            dorvenoButtonText = tokens.onSecondary,
            dorvenoInputBackground = tokens.surface,
            dorvenoError = tokens.error,
            dorvenoDisabled = tokens.surfaceSecondary,
        ),
        telleTix = TelleTixBranding(
            chatBackground = tokens.background,
            sentBubbleBackground = tokens.secondary,
            sentBubbleText = tokens.onSecondary,
            receivedBubbleBackground = tokens.surface,
            receivedBubbleBorder = tokens.surfaceVariant,
            receivedBubbleText = tokens.onSurface,
            receivedMarkdownLinkText = tokens.onSecondary,
            receivedMarkdownCodeBackground = tokens.onBackgroundSemiTransparent,
            receivedMarkdownCodeText = tokens.onPrimary,
            receivedMarkdownHorizontalRule = tokens.background,
            avatarBackground = tokens.secondary,
            avatarForeground = tokens.onSecondary,
            timestamp = tokens.onBackground,
            chatSeparator = tokens.onBackgroundSemiTransparent,
            unknownEntryErrorIconBackground = tokens.error,
            typingIndicatorText = tokens.onBackground,
            bannerText = tokens.background,
            bannerBackground = tokens.onBackground,
            listPickerTitleText = tokens.onSurface,
            listPickerTitleBackground = tokens.surface,
            cameraButtonActive = tokens.onSecondary,
            cameraButtonBgActive = tokens.onSecondaryTransparent,
            cameraButtonFocused = tokens.secondary,
            cameraButtonBgFocused = tokens.onSecondarySemiTransparent,
            cameraButtonPressed = tokens.secondary,
            cameraButtonBgPressed = tokens.onSecondary,
            placeholderBackground = tokens.background,
            progressIndicatorText = tokens.onSurface,
            progressIndicatorIconInner = tokens.onSurface,
            progressIndicatorIconOuter = tokens.onSurface,
            notificationBadgeBackground = tokens.surface,
            notificationBadgeOutline = tokens.surfaceVariant,
            notificationBadgeIcon = tokens.onSurface,
            notificationBadgeCounterBackground = tokens.error,
            notificationBadgeCounterText = tokens.surface,
            fileIconCsv = DefaultLightTokenPalette.lightGreen,
            fileIconXml = DefaultLightTokenPalette.lightOrange,
            fileIconWord = DefaultLightTokenPalette.lightBlue,
            fileIconTxt = DefaultLightTokenPalette.lightAmber,
            fileIconXls = DefaultLightTokenPalette.lightGreen,
            citationButtonText = tokens.onSurface,
            citationButtonBackground = tokens.surfaceSecondaryVariant,
        ),
        options = OptionsBranding(
            messageSearchInputBar = tokens.onBackgroundSemiTransparent,
            messageSearchHighlightBorderAgent = tokens.highlight,
            messageSearchHighlightBorderUser = tokens.highlight,
            messageSearchHighlightTextUser = tokens.primary,
            messageSearchHighlightTextAgent = tokens.primary,
            messageSearchHighlightBackgroundUser = tokens.secondaryHighlight,
            messageSearchHighlightBackgroundAgent = tokens.surfaceHighlight,
            participantClientMenuBackground = tokens.background,
            participantClientMenuItemText = tokens.onSurface,
            participantClientMenuItemBackground = tokens.surface,
            participantClientMenuItemIcon = tokens.secondary,
            participantClientMenuSearchIcon = tokens.secondary,
            participantClientMenuItemFocusBackground = tokens.onSurfaceVariant,
            participantClientMenuButton = tokens.surface,
            participantClientMenuButtonBorder = tokens.surfaceVariant,
            participantClientMenuButtonText = tokens.onSurface,
            participantClientMenuButtonSelected = tokens.onSurfaceVariant,
            endChatConfirmationBackground = tokens.background,
            endChatConfirmationText = tokens.onSurface,
            endChatConfirmationButtonBackground = tokens.secondary,
            endChatConfirmationButtonText = tokens.onSecondary,
            endChatConfirmationButtonBorder = tokens.secondary,
            endChatConfirmationButtonCancelBackground = tokens.surface,
            endChatConfirmationButtonCancelText = tokens.onSurface,
            endChatConfirmationButtonCancelBorder = tokens.onSurface,
        ),
        form = FormBranding(
            formSubmitButton = tokens.secondary,
            formSubmitButtonText = tokens.onSecondary,
            formNextButton = tokens.secondary,
            formNextButtonText = tokens.onSecondary,
            formBackButton = tokens.onSecondary,
            formBackButtonText = tokens.secondary,
            formBackground = tokens.background,
            formTitleText = tokens.onPrimary,
            formSubTitleText = tokens.onPrimary,
            formOptionTitle = tokens.onPrimary,
            formOptionButtonBackground = tokens.primary,
            formOptionButtonText = tokens.onPrimary,
            formOptionButtonBorder = tokens.onPrimary,
            formOptionButtonBorderSelected = tokens.secondary,
            formOptionButtonBorderRequired = tokens.error,
            formOptionTextError = tokens.error,
            formInputFooterLabel = tokens.onPrimary,
            formInputBorder = tokens.onPrimary,
            formInputBorderActive = tokens.secondary,
            formInputBorderError = tokens.error,
            formInputTitleText = tokens.onPrimary,
            formInputText = tokens.onPrimary,
            formInputBackground = tokens.background,
            formConfirmationButtonLeave = tokens.secondary,
            formConfirmationButtonLeaveText = tokens.onSecondary,
            formConfirmationButtonCancel = tokens.surface,
            formConfirmationButtonCancelText = tokens.onSurface,
            formConfirmationButtonCancelBorder = tokens.onSurface,
            formProgressBarForeground = tokens.secondary,
            formCellIconBackgroundDisabled = tokens.surfaceHighlight,
            formCellIconDisabled = tokens.primary,
            formOptionButtonIcon = tokens.secondary,
            formDatePickerIcon = tokens.secondary,
        ),
        carousel = CarouselBranding(
            carouselTitleText = tokens.onPrimary,
            carouselSubTitleText = tokens.onPrimary,
            carouselButtonText = tokens.secondary,
            carouselButtonTextDisabled = tokens.onBackground,
            carouselButtonBackground = tokens.surface,
            carouselBackground = tokens.surface,
            carouselProgressIndicatorActive = tokens.secondary,
            carouselProgressIndicatorInActive = tokens.onBackground,
            carouselSelectedHighlight = tokens.secondary,
            carouselSelectedIconForeground = tokens.onSecondary,
            carouselSelectedIconBackground = tokens.secondary,
            carouselImageBackground = tokens.primary,
        ),
        transcript = TranscriptBranding(
            transcriptshapeBackground = tokens.background,
            transcriptTextAlertDialog = tokens.onSurface,
            transcriptButtonLeave = tokens.secondary,
            transcriptButtonLeaveText = tokens.onSecondary,
            transcriptButtonLeaveBorder = tokens.onSecondary,
            transcriptButtonCancel = tokens.surface,
            transcriptButtonCancelText = tokens.onSurface,
            transcriptButtonCancelBorder = tokens.surfaceVariant,
            transcriptProgressIndicator = tokens.onSecondary,
            transcriptProgressIndicatorBackground = tokens.secondary,
        )
    )

    /**
     * Holds the resource-based factory, so callers reach it as SMIBrandingTokens.create() without
     * an instance. The palette path stays internal, so outside this module create() and the public
     * primary constructor are the only ways to build one.
     */
    companion object {
        // Must run inside composition, because colorResource is itself composable and resolves
        // against the current context's resources, including configuration qualifiers such as
        // night mode. A recomposition after a configuration change therefore yields colors for the
        // new configuration. The slots are passed as named arguments, so listing fallback before
        // loading does not change which slot gets which color. Shared reads:
        // smi_icon_background_secondary feeds common.iconBackgroundSecondary and
        // telleTix.placeholderBackground. Overriding smi_form_confirmation_button_cancel_text
        // recolors form.formConfirmationButtonCancelText and
        // options.endChatConfirmationButtonCancelText.
        // options.endChatConfirmationButtonCancelBackground still reads its own resource.
        // fileIconXls reads smi_color_file_icon_excel.
        @Composable
        fun create(): SMIBrandingTokens {
            // Here each slot reads its own color resource instead of a shared palette, so
            // overriding one resource changes only the slots that read it. A few resources still
            // feed more than one slot. smi_icon_background_secondary sets both
            // common.iconBackgroundSecondary and telleTix.iconBackgroundSecondary.
            // smi_form_confirmation_button_cancel_text and
            // smi_form_confirmation_button_cancel_border set both the form confirmation cancel
            // button and the end-chat confirmation cancel button in options.
            return SMIBrandingTokens(

                /* ---------------------
                *common
                * -----------------------*/

                common = CommonBranding(
                    warning = colorResource(R.color.smi_color_warning),
                    success = colorResource(R.color.smi_color_success),
                    tertiary = colorResource(R.color.smi_color_tertiary),
                    highlight = colorResource(R.color.smi_color_highlight),
                    ctaButtons = colorResource(R.color.smi_cta_buttons),
                    ctaButtonsText = colorResource(R.color.smi_cta_buttons_text),
                    urlText = colorResource(R.color.smi_url_text),
                    cardBackground = colorResource(R.color.smi_card_background),
                    cardBorder = colorResource(R.color.smi_card_border),
                    cardHeadlineText = colorResource(R.color.smi_card_headline_text),
                    cardSubheaderText = colorResource(R.color.smi_card_subheader_text),
                    iconForeground = colorResource(R.color.smi_icon_foreground),
                    iconBackground = colorResource(R.color.smi_icon_background),
                    iconBackgroundSecondary = colorResource(R.color.smi_icon_background_secondary),
                    iconDisabled = colorResource(R.color.smi_icon_disabled),
                    iconError = colorResource(R.color.smi_icon_error),
                    buttonText = colorResource(R.color.smi_button_text),
                    buttonBackground = colorResource(R.color.smi_button_background),
                    buttonBorder = colorResource(R.color.smi_button_border),
                    buttonFocusText = colorResource(R.color.smi_button_focus_text),
                    buttonFocusBackground = colorResource(R.color.smi_button_focus_background),
                    buttonDisabledText = colorResource(R.color.smi_button_disabled_text),
                    buttonDisabledBackground = colorResource(R.color.smi_button_disabled_background),
                    buttonDisabledSelectedText = colorResource(R.color.smi_button_disabled_selected_text),
                    buttonDisabledSelectedBackground = colorResource(R.color.smi_button_disabled_selected_background),
                    cancelButtonActive = colorResource(R.color.smi_cancel_button_active),
                    cancelButtonBgActive = colorResource(R.color.smi_cancel_button_bg_active),
                    cancelButtonPressed = colorResource(R.color.smi_cancel_button_pressed),
                    cancelButtonBgPressed = colorResource(R.color.smi_cancel_button_bg_pressed),
                    inputBackground = colorResource(R.color.smi_input_background),
                    inputBorder = colorResource(R.color.smi_input_border),
                    inputText = colorResource(R.color.smi_input_text),
                    inputPlaceholder = colorResource(R.color.smi_input_placeholder),
                    navigationBackground = colorResource(R.color.smi_navigation_background),
                    navigationText = colorResource(R.color.smi_navigation_text),
                    navigationIcon = colorResource(R.color.smi_navigation_icon),
                    imageViewerBackground = colorResource(R.color.smi_image_viewer_background),
                    )
                ,

                /* ---------------------
                *fallback
                * -----------------------*/

                fallback = FallbackBranding(
                    background = colorResource(R.color.smi_fallback_message_background),
                    confirmationText = colorResource(R.color.smi_fallback_message_confirmation_text),
                    confirmationButton = colorResource(R.color.smi_fallback_message_confirmation_button),
                    confirmationButtonText = colorResource(R.color.smi_fallback_message_confirmation_button_text),
                    ),

                /* ---------------------
                * loading
                * -----------------------*/

                loading = LoadingBranding(
                    textPlaceholder = colorResource(R.color.smi_loading_screen_text_placeholder),
                    sentBubbleBackground = colorResource(R.color.smi_loading_screen_sent_bubble_background),
                    receivedBubbleBackground = colorResource(R.color.smi_loading_screen_received_bubble_background),
                    avatar = colorResource(R.color.smi_loading_screen_avatar),
                    background = colorResource(R.color.smi_loading_screen_background),
                    inputTextPlaceholder = colorResource(R.color.smi_loading_screen_input_text_placeholder)
                ),

                /* ---------------------
                * dorveno
                * -----------------------*/

                /**
                 * PRE CHAT - CHAT PRE QUESTIONS SCREEN COLORS
                 */

                dorveNo = DorveNoBranding(
                    dorvenoBackground = colorResource(R.color.smi_dorveno_background),
                    dorvenoBorder = colorResource(R.color.smi_dorveno_border),
                    dorvenoText = colorResource(R.color.smi_dorveno_text),
                    dorvenoTextActive = colorResource(R.color.smi_dorveno_text_active),
                    dorvenoButton = colorResource(R.color.smi_dorveno_button),
                    dorvenoButtonActive = colorResource(R.color.smi_dorveno_button_active),
                    dorvenoButtonText = colorResource(R.color.smi_dorveno_button_text),
                    dorvenoInputBackground = colorResource(R.color.smi_dorveno_input_background),
                    dorvenoError = colorResource(R.color.smi_dorveno_error),
                    dorvenoDisabled = colorResource(R.color.smi_dorveno_disabled),
                ),

                /* ---------------------
                * telleTix
                * -----------------------*/

                telleTix = TelleTixBranding(
                    chatBackground = colorResource(R.color.smi_chat_background),
                    sentBubbleBackground = colorResource(R.color.smi_sent_bubble_background),
                    sentBubbleText = colorResource(R.color.smi_sent_bubble_text),
                    receivedBubbleBackground = colorResource(R.color.smi_received_bubble_background),
                    receivedBubbleBorder = colorResource(R.color.smi_received_bubble_border),
                    receivedBubbleText = colorResource(R.color.smi_received_bubble_text),
                    receivedMarkdownLinkText = colorResource(R.color.smi_received_markdown_link_text),
                    receivedMarkdownCodeBackground = colorResource(R.color.smi_received_markdown_code_background),
                    receivedMarkdownCodeText = colorResource(R.color.smi_received_markdown_code_text),
                    receivedMarkdownHorizontalRule = colorResource(R.color.smi_received_markdown_horizontal_rule),
                    avatarBackground = colorResource(R.color.smi_avatar_background),
                    avatarForeground = colorResource(R.color.smi_avatar_foreground),
                    timestamp = colorResource(R.color.smi_timestamp),
                    chatSeparator = colorResource(R.color.smi_chat_separator),
                    unknownEntryErrorIconBackground = colorResource(R.color.smi_unknown_entry_error_icon_background),
                    typingIndicatorText = colorResource(R.color.smi_typing_indicator_text),
                    bannerText = colorResource(R.color.smi_banner_text),
                    bannerBackground = colorResource(R.color.smi_banner_background),
                    listPickerTitleText = colorResource(R.color.smi_list_picker_title_text),
                    listPickerTitleBackground = colorResource(R.color.smi_list_picker_title_background),
                    cameraButtonActive = colorResource(R.color.smi_camera_button_active),
                    cameraButtonBgActive = colorResource(R.color.smi_camera_button_bg_active),
                    cameraButtonFocused = colorResource(R.color.smi_camera_button_focused),
                    cameraButtonBgFocused = colorResource(R.color.smi_camera_button_bg_focused),
                    cameraButtonPressed = colorResource(R.color.smi_camera_button_pressed),
                    cameraButtonBgPressed = colorResource(R.color.smi_camera_button_bg_pressed),
                    placeholderBackground = colorResource(R.color.smi_icon_background_secondary),
                    progressIndicatorText = colorResource(R.color.smi_progress_indicator_text),
                    progressIndicatorIconInner = colorResource(R.color.smi_progress_indicator_icon_inner),
                    progressIndicatorIconOuter = colorResource(R.color.smi_progress_indicator_icon_outer),
                    notificationBadgeBackground = colorResource(R.color.smi_notification_badge_background),
                    notificationBadgeOutline = colorResource(R.color.smi_notification_badge_outline),
                    notificationBadgeIcon = colorResource(R.color.smi_notification_badge_icon),
                    notificationBadgeCounterBackground = colorResource(R.color.smi_notification_badge_counter_background),
                    notificationBadgeCounterText = colorResource(R.color.smi_notification_badge_counter_text),
                    fileIconCsv = colorResource(R.color.smi_color_file_icon_csv),
                    fileIconXml = colorResource(R.color.smi_color_file_icon_xml),
                    fileIconWord = colorResource(R.color.smi_color_file_icon_word),
                    fileIconTxt = colorResource(R.color.smi_color_file_icon_txt),
                    fileIconXls = colorResource(R.color.smi_color_file_icon_excel),
                    citationButtonText = colorResource(R.color.smi_citations_source_button_text),
                    citationButtonBackground = colorResource(R.color.smi_citations_source_button_background)
                ),

                /* ---------------------
                * options
                * -----------------------*/

                options = OptionsBranding(
                    messageSearchInputBar = colorResource(R.color.smi_message_search_input_bar),
                    messageSearchHighlightBorderAgent = colorResource(R.color.smi_message_search_highlight_border_agent),
                    messageSearchHighlightBorderUser = colorResource(R.color.smi_message_search_highlight_border_user),
                    messageSearchHighlightTextUser = colorResource(R.color.smi_message_search_highlight_text_user),
                    messageSearchHighlightTextAgent = colorResource(R.color.smi_message_search_highlight_text_agent),
                    messageSearchHighlightBackgroundUser = colorResource(R.color.smi_message_search_highlight_background_user),
                    messageSearchHighlightBackgroundAgent = colorResource(R.color.smi_message_search_highlight_background_agent),
                    participantClientMenuBackground = colorResource(R.color.smi_participant_client_menu_background),
                    participantClientMenuItemText = colorResource(R.color.smi_participant_client_menu_item_text),
                    participantClientMenuItemBackground = colorResource(R.color.smi_participant_client_menu_item_background),
                    participantClientMenuItemIcon = colorResource(R.color.smi_participant_client_menu_item_icon),
                    participantClientMenuSearchIcon = colorResource(R.color.smi_participant_client_menu_search_icon),
                    participantClientMenuItemFocusBackground = colorResource(R.color.smi_participant_client_menu_item_focus_background),
                    participantClientMenuButton = colorResource(R.color.smi_participant_client_menu_button),
                    participantClientMenuButtonBorder = colorResource(R.color.smi_participant_client_menu_button_border),
                    participantClientMenuButtonText = colorResource(R.color.smi_participant_client_menu_button_text),
                    participantClientMenuButtonSelected = colorResource(R.color.smi_participant_client_menu_button_selected),
                    endChatConfirmationBackground = colorResource(R.color.smi_end_chat_confirmation_background),
                    endChatConfirmationText = colorResource(R.color.smi_end_chat_confirmation_text),
                    endChatConfirmationButtonBackground = colorResource(R.color.smi_end_chat_confirmation_button_background),
                    endChatConfirmationButtonText = colorResource(R.color.smi_end_chat_confirmation_button_text),
                    endChatConfirmationButtonBorder = colorResource(R.color.smi_end_chat_confirmation_button_border),
                    endChatConfirmationButtonCancelBackground = colorResource(R.color.smi_end_chat_confirmation_button_cancel_background),
                    endChatConfirmationButtonCancelText = colorResource(R.color.smi_form_confirmation_button_cancel_text),
                    endChatConfirmationButtonCancelBorder = colorResource(R.color.smi_form_confirmation_button_cancel_border)
                ),

                /* ---------------------
                * Form
                * -----------------------*/

                form = FormBranding(
                    formSubmitButton = colorResource(R.color.smi_form_submit_button),
                    formSubmitButtonText = colorResource(R.color.smi_form_submit_button_text),
                    formNextButton = colorResource(R.color.smi_form_next_button),
                    formNextButtonText = colorResource(R.color.smi_form_next_button_text),
                    formBackButton = colorResource(R.color.smi_form_back_button),
                    formBackButtonText = colorResource(R.color.smi_form_back_button_text),
                    formBackground = colorResource(R.color.smi_form_background),
                    formTitleText = colorResource(R.color.smi_form_title_text),
                    formSubTitleText = colorResource(R.color.smi_form_sub_title_text),
                    formOptionTitle = colorResource(R.color.smi_form_option_title),
                    formOptionButtonBackground = colorResource(R.color.smi_form_option_button_background),
                    formOptionButtonText = colorResource(R.color.smi_form_option_button_text),
                    formOptionButtonBorder = colorResource(R.color.smi_form_option_button_border),
                    formOptionButtonBorderSelected = colorResource(R.color.smi_form_option_button_border_selected),
                    formOptionButtonBorderRequired = colorResource(R.color.smi_form_option_button_border_required),
                    formOptionTextError = colorResource(R.color.smi_form_option_text_error),
                    formInputFooterLabel = colorResource(R.color.smi_form_input_footer_label),
                    formInputBorder = colorResource(R.color.smi_form_input_border),
                    formInputBorderActive = colorResource(R.color.smi_form_input_border_active),
                    formInputBorderError = colorResource(R.color.smi_form_input_border_error),
                    formInputTitleText = colorResource(R.color.smi_form_input_title_text),
                    formInputText = colorResource(R.color.smi_form_input_text),
                    formInputBackground = colorResource(R.color.smi_form_input_background),
                    formConfirmationButtonLeave = colorResource(R.color.smi_form_confirmation_button_leave),
                    formConfirmationButtonLeaveText = colorResource(R.color.smi_form_confirmation_button_leave_text),
                    formConfirmationButtonCancel = colorResource(R.color.smi_form_confirmation_button_cancel),
                    formConfirmationButtonCancelText = colorResource(R.color.smi_form_confirmation_button_cancel_text),
                    formConfirmationButtonCancelBorder = colorResource(R.color.smi_form_confirmation_button_cancel_border),
                    formProgressBarForeground = colorResource(R.color.smi_form_proress_bar_foreground),
                    formCellIconBackgroundDisabled = colorResource(R.color.smi_form_cell_icon_background_disabled),
                    formCellIconDisabled = colorResource(R.color.smi_form_cell_icon_disabled),
                    formOptionButtonIcon = colorResource(R.color.smi_form_option_button_icon),
                    formDatePickerIcon = colorResource(R.color.smi_form_date_picker_icon)
                ),

                /* ---------------------
                * carousel
                * -----------------------*/

                carousel = CarouselBranding(
                    carouselTitleText = colorResource(R.color.smi_carousel_title_text),
                    carouselSubTitleText = colorResource(R.color.smi_carousel_sub_title_text),
                    carouselButtonText = colorResource(R.color.smi_carousel_button_text),
                    carouselButtonTextDisabled = colorResource(R.color.smi_carousel_button_text_disabled),
                    carouselButtonBackground = colorResource(R.color.smi_carousel_button_background),
                    carouselBackground = colorResource(R.color.smi_carousel_background),
                    carouselProgressIndicatorActive = colorResource(R.color.smi_carousel_progress_indicator_active),
                    carouselProgressIndicatorInActive = colorResource(R.color.smi_carousel_progress_indicator_inactive),
                    carouselSelectedHighlight = colorResource(R.color.smi_carousel_selected_highlight),
                    carouselSelectedIconForeground = colorResource(R.color.smi_carousel_selected_icon_foreground),
                    carouselSelectedIconBackground = colorResource(R.color.smi_carousel_selected_icon_background),
                    carouselImageBackground = colorResource(R.color.smi_carousel_image_background),
                ),

                /* ---------------------
                * transcript
                * -----------------------*/

                transcript = TranscriptBranding(
                    transcriptshapeBackground = colorResource(R.color.smi_transcript_background),
                    transcriptTextAlertDialog = colorResource(R.color.smi_transcript_text),
                    transcriptButtonLeave = colorResource(R.color.smi_transcript_button_leave),
                    transcriptButtonLeaveText = colorResource(R.color.smi_transcript_button_leave_text),
                    transcriptButtonLeaveBorder = colorResource(R.color.smi_transcript_button_leave_border),
                    transcriptButtonCancel = colorResource(R.color.smi_transcript_button_cancel),
                    transcriptButtonCancelText = colorResource(R.color.smi_transcript_button_cancel_text),
                    transcriptButtonCancelBorder = colorResource(R.color.smi_transcript_button_cancel_border),
                    transcriptProgressIndicator = colorResource(R.color.smi_transcript_progress_indicator),
                    transcriptProgressIndicatorBackground = colorResource(R.color.smi_transcript_progress_indicator_background),
                )
            )
        }
    }
}
