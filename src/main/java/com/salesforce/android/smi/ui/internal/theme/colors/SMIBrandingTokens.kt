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
 * Groups the color slots of each screen area into one value with read-only properties. As a data
 * class, two instances holding equal groups compare equal. copy() can replace a single group, for
 * example copy(form = ...), and keep the rest. ApiStatus.Experimental marks the type as API that
 * is not yet stable.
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
            cta = tokens.secondary,
            ctaDisabled = tokens.secondary,
            url = tokens.secondary,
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
            textPlaceHolder = tokens.surfaceSecondary,
            sentBubble = tokens.surfaceSecondary,
            receivedBubble = tokens.onBackground,
            imageAvatar = tokens.onBackground,
            backgroundMain = tokens.background,
            inputTextPlaceHolder = tokens.surfaceSecondary
        ),
        fallback = FallbackBranding(
            background = tokens.background,
            confirmationText = tokens.onSurface,
            confirmationButtonBg = tokens.secondary,
            confirmationButtonText = tokens.onSecondary,
        ),
        dorveNo = DorveNoBranding(
            background = tokens.background,
            border = tokens.onPrimary,
            text = tokens.onPrimary,
            textActive = tokens.secondary,
            text2 = tokens.secondary,
            text2Active = tokens.secondaryActive,
            text2Inactive = tokens.onSecondary,
            inputBackground = tokens.surface,
            error = tokens.error,
            disabled = tokens.surfaceSecondary,
        ),
        telleTix = TelleTixBranding(
            background = tokens.background,
            sentMessageBackground = tokens.secondary,
            sentMessageText = tokens.onSecondary,
            receivedMessageBackground = tokens.surface,
            receivedMessageBorder = tokens.surfaceVariant,
            receivedMessageText = tokens.onSurface,
            receivedMessageLinkText = tokens.onSecondary,
            receivedMessageCodeBackground = tokens.onBackgroundSemiTransparent,
            receivedMessageCodeText = tokens.onPrimary,
            receivedMessageHorizontalRule = tokens.background,
            avatarBackground = tokens.secondary,
            avatarForeground = tokens.onSecondary,
            timestamp = tokens.onBackground,
            chatSeparator = tokens.onBackgroundSemiTransparent,
            unknownEntryErrorIconBg = tokens.error,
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
            iconBackgroundSecondary = tokens.background,
            progressIndicatorText = tokens.onSurface,
            progressIndicatorIconInner = tokens.onSurface,
            progressIndicatorIconOuter = tokens.onSurface,
            notificationBadgeBg = tokens.surface,
            notificationBadgeOutline = tokens.surfaceVariant,
            notificationBadgeIcon = tokens.onSurface,
            notificationBadgeCounterBg = tokens.error,
            notificationBadgeCounterText = tokens.surface,
            iconCsv = DefaultLightTokenPalette.lightSpare2,
            iconXml = DefaultLightTokenPalette.lightSpare4,
            iconWord = DefaultLightTokenPalette.lightSpare1,
            iconTxt = DefaultLightTokenPalette.lightSpare3,
            iconExcel = DefaultLightTokenPalette.lightSpare2,
            citationSourceButtonText = tokens.onSurface,
            citationSourceButtonBg = tokens.surfaceSecondaryVariant,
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
            submitButton = tokens.secondary,
            submitButtonText = tokens.onSecondary,
            nextButton = tokens.secondary,
            nextButtonText = tokens.onSecondary,
            backButton = tokens.onSecondary,
            backButtonText = tokens.secondary,
            background = tokens.background,
            titleText = tokens.onPrimary,
            subTitleText = tokens.onPrimary,
            optionTitle = tokens.onPrimary,
            optionButtonBackGround = tokens.primary,
            optionButtonText = tokens.onPrimary,
            optionButtonBorder = tokens.onPrimary,
            optionButtonBorderSelected = tokens.secondary,
            optionButtonBorderRequired = tokens.error,
            optionTextError = tokens.error,
            inputFooterLabel = tokens.onPrimary,
            inputBorder = tokens.onPrimary,
            inputBorderActive = tokens.secondary,
            inputBorderError = tokens.error,
            inputTitleText = tokens.onPrimary,
            inputText = tokens.onPrimary,
            inputBackground = tokens.background,
            confirmationButtonLeave = tokens.secondary,
            confirmationButtonLeaveButtonText = tokens.onSecondary,
            confirmationButtonCancel = tokens.surface,
            confirmationButtonCancelButtonText = tokens.onSurface,
            confirmationButtonCancelButtonBorder = tokens.onSurface,
            onboardingProgressBarForeGround = tokens.secondary,
            iconBackground = tokens.surfaceHighlight,
            iconForegroundDisabled = tokens.primary,
            optionButtonIcon = tokens.secondary,
            dateIcon = tokens.secondary,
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
     * The token-based constructor above is internal, so outside this module create() and the
     * primary constructor are the only ways to obtain an instance.
     */
    companion object {
        // colorResource reads from the resources of the current composition's context, so create()
        // can only be called from composable code. Resource qualifiers such as night mode decide
        // which color each slot gets. The result is a snapshot of that lookup: an instance kept
        // across a configuration change holds the old colors until create() runs again.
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
                    cta = colorResource(R.color.smi_cta_buttons),
                    ctaDisabled = colorResource(R.color.smi_cta_buttons_text),
                    url = colorResource(R.color.smi_url_text),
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
                    confirmationButtonBg = colorResource(R.color.smi_fallback_message_confirmation_button),
                    confirmationButtonText = colorResource(R.color.smi_fallback_message_confirmation_button_text),
                    ),

                /* ---------------------
                * loading
                * -----------------------*/

                loading = LoadingBranding(
                    textPlaceHolder = colorResource(R.color.smi_loading_screen_text_placeholder),
                    sentBubble = colorResource(R.color.smi_loading_screen_sent_bubble_background),
                    receivedBubble = colorResource(R.color.smi_loading_screen_received_bubble_background),
                    imageAvatar = colorResource(R.color.smi_loading_screen_avatar),
                    backgroundMain = colorResource(R.color.smi_loading_screen_background),
                    inputTextPlaceHolder = colorResource(R.color.smi_loading_screen_input_text_placeholder)
                ),

                /* ---------------------
                * dorveno
                * -----------------------*/

                /**
                 * PRE CHAT - CHAT PRE QUESTIONS SCREEN COLORS
                 */

                dorveNo = DorveNoBranding(
                    background = colorResource(R.color.smi_dorveno_background),
                    border = colorResource(R.color.smi_dorveno_border),
                    text = colorResource(R.color.smi_dorveno_text),
                    textActive = colorResource(R.color.smi_dorveno_text_active),
                    text2 = colorResource(R.color.smi_dorveno_button),
                    text2Active = colorResource(R.color.smi_dorveno_button_active),
                    text2Inactive = colorResource(R.color.smi_dorveno_button_text),
                    inputBackground = colorResource(R.color.smi_dorveno_input_background),
                    error = colorResource(R.color.smi_dorveno_error),
                    disabled = colorResource(R.color.smi_dorveno_disabled),
                ),

                /* ---------------------
                * telleTix
                * -----------------------*/

                telleTix = TelleTixBranding(
                    background = colorResource(R.color.smi_chat_background),
                    sentMessageBackground = colorResource(R.color.smi_sent_bubble_background),
                    sentMessageText = colorResource(R.color.smi_sent_bubble_text),
                    receivedMessageBackground = colorResource(R.color.smi_received_bubble_background),
                    receivedMessageBorder = colorResource(R.color.smi_received_bubble_border),
                    receivedMessageText = colorResource(R.color.smi_received_bubble_text),
                    receivedMessageLinkText = colorResource(R.color.smi_received_markdown_link_text),
                    receivedMessageCodeBackground = colorResource(R.color.smi_received_markdown_code_background),
                    receivedMessageCodeText = colorResource(R.color.smi_received_markdown_code_text),
                    receivedMessageHorizontalRule = colorResource(R.color.smi_received_markdown_horizontal_rule),
                    avatarBackground = colorResource(R.color.smi_avatar_background),
                    avatarForeground = colorResource(R.color.smi_avatar_foreground),
                    timestamp = colorResource(R.color.smi_timestamp),
                    chatSeparator = colorResource(R.color.smi_chat_separator),
                    unknownEntryErrorIconBg = colorResource(R.color.smi_unknown_entry_error_icon_background),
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
                    iconBackgroundSecondary = colorResource(R.color.smi_icon_background_secondary),
                    progressIndicatorText = colorResource(R.color.smi_progress_indicator_text),
                    progressIndicatorIconInner = colorResource(R.color.smi_progress_indicator_icon_inner),
                    progressIndicatorIconOuter = colorResource(R.color.smi_progress_indicator_icon_outer),
                    notificationBadgeBg = colorResource(R.color.smi_notification_badge_background),
                    notificationBadgeOutline = colorResource(R.color.smi_notification_badge_outline),
                    notificationBadgeIcon = colorResource(R.color.smi_notification_badge_icon),
                    notificationBadgeCounterBg = colorResource(R.color.smi_notification_badge_counter_background),
                    notificationBadgeCounterText = colorResource(R.color.smi_notification_badge_counter_text),
                    iconCsv = colorResource(R.color.smi_color_file_icon_csv),
                    iconXml = colorResource(R.color.smi_color_file_icon_xml),
                    iconWord = colorResource(R.color.smi_color_file_icon_word),
                    iconTxt = colorResource(R.color.smi_color_file_icon_txt),
                    iconExcel = colorResource(R.color.smi_color_file_icon_excel),
                    citationSourceButtonText = colorResource(R.color.smi_citations_source_button_text),
                    citationSourceButtonBg = colorResource(R.color.smi_citations_source_button_background)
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
                    submitButton = colorResource(R.color.smi_form_submit_button),
                    submitButtonText = colorResource(R.color.smi_form_submit_button_text),
                    nextButton = colorResource(R.color.smi_form_next_button),
                    nextButtonText = colorResource(R.color.smi_form_next_button_text),
                    backButton = colorResource(R.color.smi_form_back_button),
                    backButtonText = colorResource(R.color.smi_form_back_button_text),
                    background = colorResource(R.color.smi_form_background),
                    titleText = colorResource(R.color.smi_form_title_text),
                    subTitleText = colorResource(R.color.smi_form_sub_title_text),
                    optionTitle = colorResource(R.color.smi_form_option_title),
                    optionButtonBackGround = colorResource(R.color.smi_form_option_button_background),
                    optionButtonText = colorResource(R.color.smi_form_option_button_text),
                    optionButtonBorder = colorResource(R.color.smi_form_option_button_border),
                    optionButtonBorderSelected = colorResource(R.color.smi_form_option_button_border_selected),
                    optionButtonBorderRequired = colorResource(R.color.smi_form_option_button_border_required),
                    optionTextError = colorResource(R.color.smi_form_option_text_error),
                    inputFooterLabel = colorResource(R.color.smi_form_input_footer_label),
                    inputBorder = colorResource(R.color.smi_form_input_border),
                    inputBorderActive = colorResource(R.color.smi_form_input_border_active),
                    inputBorderError = colorResource(R.color.smi_form_input_border_error),
                    inputTitleText = colorResource(R.color.smi_form_input_title_text),
                    inputText = colorResource(R.color.smi_form_input_text),
                    inputBackground = colorResource(R.color.smi_form_input_background),
                    confirmationButtonLeave = colorResource(R.color.smi_form_confirmation_button_leave),
                    confirmationButtonLeaveButtonText = colorResource(R.color.smi_form_confirmation_button_leave_text),
                    confirmationButtonCancel = colorResource(R.color.smi_form_confirmation_button_cancel),
                    confirmationButtonCancelButtonText = colorResource(R.color.smi_form_confirmation_button_cancel_text),
                    confirmationButtonCancelButtonBorder = colorResource(R.color.smi_form_confirmation_button_cancel_border),
                    onboardingProgressBarForeGround = colorResource(R.color.smi_form_proress_bar_foreground),
                    iconBackground = colorResource(R.color.smi_form_cell_icon_background_disabled),
                    iconForegroundDisabled = colorResource(R.color.smi_form_cell_icon_disabled),
                    optionButtonIcon = colorResource(R.color.smi_form_option_button_icon),
                    dateIcon = colorResource(R.color.smi_form_date_picker_icon)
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
