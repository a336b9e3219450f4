/*
 * Declares the Room database for conversation data: 41 entity classes and 3 views at schema
 * version 17, with abstract DAO accessors that Room's generated subclass implements. The
 * annotation links the current schema to a chain of auto migrations, two of which use spec
 * classes. It also exports schemas, which Room needs in order to generate migrations by comparing
 * versions. The companion is a DatabaseSingleton whose factory lambda hands the context, database
 * name and factory to createSmiDatabase.
 */
package com.salesforce.android.smi.database.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import com.salesforce.android.smi.database.room.dao.ActiveParticipantDao
import com.salesforce.android.smi.database.room.dao.ChoiceListValueDao
import com.salesforce.android.smi.database.room.dao.ClientMenuDao
import com.salesforce.android.smi.database.room.dao.ConversationDao
import com.salesforce.android.smi.database.room.dao.ConversationEntryDao
import com.salesforce.android.smi.database.room.dao.DeploymentDao
import com.salesforce.android.smi.database.room.dao.EntriesDao
import com.salesforce.android.smi.database.room.dao.MessageDao
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao
import com.salesforce.android.smi.database.room.dao.ParticipantDao
import com.salesforce.android.smi.database.room.dao.DorveNoFieldDao
import com.salesforce.android.smi.database.room.dao.RoutingResultDao
import com.salesforce.android.smi.database.room.dao.RoutingWorkResultDao
import com.salesforce.android.smi.database.room.dao.StreamingTokenDao
import com.salesforce.android.smi.database.room.dao.UnknownEntryDao
import com.salesforce.android.smi.database.room.dao.content.component.AttachmentDao
import com.salesforce.android.smi.database.room.dao.content.component.CarouselDao
import com.salesforce.android.smi.database.room.dao.content.component.DatabaseItemWithInteractionsDao
import com.salesforce.android.smi.database.room.dao.content.component.OptionItemDao
import com.salesforce.android.smi.database.room.dao.content.component.RichLinkDao
import com.salesforce.android.smi.database.room.dao.content.component.WebViewDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitationDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedDetailsDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedInlineMetadataDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedReferenceDao
import com.salesforce.android.smi.database.room.dao.content.component.form.DatePickerInputDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormErrorDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputValueDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputsDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormRecordResultDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormResponseDao
import com.salesforce.android.smi.database.room.dao.content.component.form.SelectInputDao
import com.salesforce.android.smi.database.room.dao.content.component.form.SingleInputSectionDao
import com.salesforce.android.smi.database.room.dao.content.component.form.TextInputDao
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationEntryParticipantCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationParticipantCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.EntriesCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemSelectionCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.InteractionOptionItemCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.OptionItemCrossRefDao
import com.salesforce.android.smi.database.room.migration.Migration11to12
import com.salesforce.android.smi.database.room.migration.Migration6to7
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseDeployment
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.crossReference.ChoiceListCrossRefDao
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField
import com.salesforce.android.smi.database.room.model.dorveno.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.database.room.model.views.DatabaseActiveParticipant
import com.salesforce.android.smi.database.room.model.views.DatabaseChoicesResponse
import com.salesforce.android.smi.database.room.model.views.DatabaseUnreadMessageConversationEntries

/**
 * Each class under entities becomes its own table, and each class under views becomes a view
 * defined by a SELECT that can be queried but not written. The three nested DatabaseInput classes
 * are separate entities, so each gets its own table rather than sharing one. Adding, removing or
 * changing any of these classes changes the schema identity, so the change needs a CURRENT_VERSION
 * bump and a migration to that version, or Room cannot carry existing files forward.
 */
@Database(
    version = CoreDatabase.CURRENT_VERSION,
    entities = [
        DatabaseDeployment::class,
        DatabaseParticipant::class,
        DatabaseParticipantMenu::class,
        DatabaseConversation::class,
        DatabaseConversationParticipantCrossRef::class,
        DatabaseConversationEntryParticipantCrossRef::class,
        DatabaseEntriesParticipantCrossRef::class,
        DatabaseNotificationToken::class,
        DatabaseConversationEntry::class,
        DatabaseMessage::class,
        DatabaseEntries::class,
        DatabaseRoutingResult::class,
        DatabaseRoutingWorkResult::class,
        DatabaseOptionItem::class,
        DatabaseOptionItemCrossRef::class,
        DatabaseAttachment::class,
        DatabaseRichLink::class,
        DatabaseWebView::class,
        DatabaseDorveNoField::class,
        DatabaseChoiceListValue::class,
        DatabaseChoiceListCrossRef::class,
        DatabaseUnknownEntry::class,
        DatabaseFormInputs::class,
        DatabaseSingleInputSection::class,
        DatabaseInput.DatabaseSelectInput::class,
        DatabaseInput.DatabaseDatePickerInput::class,
        DatabaseInput.DatabaseTextInput::class,
        DatabaseFormOptionItemCrossRef::class,
        DatabaseFormOptionItemSelectionCrossRef::class,
        DatabaseFormResponse::class,
        DatabaseFormError::class,
        DatabaseRecordResult::class,
        DatabaseInputValue::class,
        DatabaseCarousel::class,
        DatabaseItemWithInteractions::class,
        DatabaseItemWithInteractionsCrossRef::class,
        DatabaseStreamingToken::class,
        DatabaseCitation::class,
        DatabaseCitedReference::class,
        DatabaseCitedDetails::class,
        DatabaseCitedInlineMetadata::class,
    ],
    views = [
        DatabaseActiveParticipant::class,
        DatabaseChoicesResponse::class,
        DatabaseUnreadMessageConversationEntries::class,
    ],
    exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7, spec = Migration6to7::class),
        AutoMigration(from = 8, to = 9),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12, spec = Migration11to12::class),
        AutoMigration(from = 14, to = 15),
        AutoMigration(from = 15, to = 16),
        AutoMigration(from = 16, to = 17),
    ],
)
/**
 * Room generates a concrete subclass that implements each abstract DAO accessor below. None of
 * them takes arguments.
 */
internal abstract class CoreDatabase : RoomDatabase() {

    abstract fun deploymentDao(): DeploymentDao

    abstract fun participantDao(): ParticipantDao

    abstract fun activeParticipantDao(): ActiveParticipantDao

    /**
     * Get [NotificationTokenDao] for push notification interactions
     *
     * @return [NotificationTokenDao]
     */
    abstract fun notificationTokenDao(): NotificationTokenDao

    /** Get conversation dao for retrieving and inserting conversation entities */
    abstract fun conversationDao(): ConversationDao

    /** Get conversation entry dao for retrieving and inserting conversation entry entities */
    abstract fun conversationEntryDao(): ConversationEntryDao

    /** Get conversation entry participant cross reference dao for managing data associations */
    abstract fun conversationEntryParticipantCrossRefDao(): ConversationEntryParticipantCrossRefDao

    // entriesCrossRefDao comes from the crossReference DAO package, like the conversation, form
    // and option-item cross-reference DAOs.
    abstract fun entriesDao(): EntriesDao

    abstract fun entriesCrossRefDao(): EntriesCrossRefDao

    abstract fun clientMenuDao(): ClientMenuDao

    abstract fun dorveNoFieldDao(): DorveNoFieldDao

    abstract fun choiceListValueDao(): ChoiceListValueDao

    // Unlike the other cross-reference DAOs, ChoiceListCrossRefDao is imported from the
    // model.crossReference package, next to DatabaseChoiceListCrossRef, so changes to it are made
    // there.
    abstract fun choiceListCrossRefDao(): ChoiceListCrossRefDao

    abstract fun unknownEntryDao(): UnknownEntryDao

    /** Get conversation participant cross reference dao for managing data associations */
    abstract fun conversationParticipantCrossRefDao(): ConversationParticipantCrossRefDao

    abstract fun messageDao(): MessageDao

    abstract fun optionItemDao(): OptionItemDao

    abstract fun optionItemCrossRefDao(): OptionItemCrossRefDao

    abstract fun interactionOptionItemCrossRefDao(): InteractionOptionItemCrossRefDao

    // attachmentDao, richLinkDao and webViewDao come from the content.component DAO package, as do
    // optionItemDao, carouselDao and databaseItemWithInteractionsDao.
    abstract fun attachmentDao(): AttachmentDao

    abstract fun richLinkDao(): RichLinkDao

    abstract fun webViewDao(): WebViewDao

    abstract fun streamingTokenDao(): StreamingTokenDao

    abstract fun routingResultDao(): RoutingResultDao

    abstract fun routingWorkResultDao(): RoutingWorkResultDao

    // Each accessor from formInputsDao through formInputValueDao returns a DAO from the
    // content.component.form package.
    abstract fun formInputsDao(): FormInputsDao

    abstract fun singleInputSectionDao(): SingleInputSectionDao

    abstract fun selectInputDao(): SelectInputDao

    abstract fun datePickerInputDao(): DatePickerInputDao

    abstract fun textInputDao(): TextInputDao

    abstract fun formOptionItemCrossRefDao(): FormOptionItemCrossRefDao

    abstract fun formOptionItemSelectionCrossRefDao(): FormOptionItemSelectionCrossRefDao

    abstract fun formResponseDao(): FormResponseDao

    abstract fun formErrorDao(): FormErrorDao

    abstract fun formRecordResultDao(): FormRecordResultDao

    abstract fun formInputValueDao(): FormInputValueDao

    abstract fun carouselDao(): CarouselDao

    abstract fun databaseItemWithInteractionsDao(): DatabaseItemWithInteractionsDao

    // The four citation accessors return DAOs from the content.component.citation package.
    abstract fun citationDao(): CitationDao

    abstract fun citedReferenceDao(): CitedReferenceDao

    abstract fun citedDetailsDao(): CitedDetailsDao

    abstract fun citedInlineMetadataDao(): CitedInlineMetadataDao

    // The factory lambda only forwards its three arguments to createSmiDatabase. The other two
    // constructor arguments go straight to DatabaseSingleton.
    companion object : DatabaseSingleton<CoreDatabase>(14, null, { context, dbName, factory ->
        createSmiDatabase(context, dbName, factory)
    }) {
        // The annotation reads this constant, so raising it changes the schema version Room
        // expects. The new number also needs an exported schema and a migration ending at it. Room
        // applies steps in order, so a file at version 14 goes 14 to 15, then 16, then 17. There
        // are no autoMigrations entries for 2 to 3, 7 to 8, 12 to 13 or 13 to 14. Migration6to7
        // and Migration11to12 are AutoMigrationSpec classes that give Room instructions the schema
        // comparison alone cannot supply.
        const val CURRENT_VERSION: Int = 17
    }
}
