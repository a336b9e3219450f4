/*
 * Defines, creates and checks the on-device SQLite schema for the conversation store: 41 entity
 * tables, their indexes, three read-only views and Room's bookkeeping table. Room calls
 * createAllTables to build a new file, dropAllTables when it rebuilds instead of migrating, onOpen
 * on each open, and onValidateSchema to compare what is on disk with what the entities expect.
 * createAllTables and onValidateSchema must describe the same shape column for column, and any
 * drift fails validation at the first table that differs. The hash written into room_master_table
 * must equal the first hash passed to the superclass. The ON DELETE and ON UPDATE CASCADE rules
 * only take effect because onOpen turns foreign-key enforcement on.
 */
package com.salesforce.android.smi.database.room

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Holds one CoreDatabase_Impl and gives RoomOpenDelegate the schema version 17, the identity hash
 * and the legacy identity hash. On later opens Room compares the hash stored in room_master_table
 * with the hashes given here. createAllTables writes exactly the first string, so the two literals
 * must change together whenever the schema changes. Raising the version makes Room look for
 * migrations from the stored version up to 17, and onValidateSchema then checks the result. The
 * coreDatabase field is used only in onOpen.
 */
@Suppress("ktlint")
internal class CoreDatabaseOpenDelegate(
    val coreDatabase: CoreDatabase_Impl,
) : RoomOpenDelegate(
    17,
    "e199c83d6daf5d0b4c75b7f79a392cb6",
    "82e1c273ac0dc1ae53152f7b52e20151"
) {
    /**
     * Runs every statement in order on a database with no schema yet, creating the tables,
     * indexes, views and Room's bookkeeping table. A table may name a foreign-key parent that is
     * created further down, as DatabaseParticipantMenu does with DatabaseConversationEntry,
     * because SQLite checks foreign keys when rows are written, not when a table is declared. IF
     * NOT EXISTS never alters a table that already exists. Any change to a column list here
     * therefore needs a matching migration and a matching expected shape in onValidateSchema.
     */
    public override fun createAllTables(connection: SQLiteConnection) {
        // Root of the cascade chain. A conversation names its deployment through developerName, so
        // deleting a deployment row removes its conversations, then their entries, messages and
        // every table hanging off those, provided onOpen has enabled foreign keys. Changing a
        // developerName here rewrites the matching DatabaseConversation rows through ON UPDATE
        // CASCADE.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDeployment` (`developerName` TEXT NOT NULL, `organizationId` TEXT NOT NULL, PRIMARY KEY(`developerName`))")
        // Participants are keyed by subject and declare no foreign keys, and no cross-reference
        // table declares one toward this table, so removing a participant removes none of its
        // links. The displayName default only fills rows where an INSERT leaves the column out, or
        // existing rows when a migration adds the column with the same clause. onValidateSchema
        // expects the default text 'User' with its quotes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseParticipant` (`subject` TEXT NOT NULL, `isLocal` INTEGER NOT NULL, `app` TEXT, `role` TEXT, `context` TEXT, `displayName` TEXT NOT NULL DEFAULT 'User', PRIMARY KEY(`subject`))")
        // entryId is both the primary key and the foreign key, so an entry has at most one menu
        // row and loses it when the entry is deleted. With enforcement on, a menu row cannot be
        // inserted before its entry exists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseParticipantMenu` (`entryId` TEXT NOT NULL, PRIMARY KEY(`entryId`), FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // A conversation's identifier is stored as a BLOB. It is the parent key for
        // DatabaseConversationEntry.conversationId and the join key in the unread view.
        // inboundHighWatermarkEntryId holds an entry identifier that the unread view looks up, but
        // it has no foreign key. If it is NULL or names an entry that no longer exists, the view's
        // subquery yields NULL and falls back to -1. lastActivityTimestamp becomes 0 when an
        // insert omits it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversation` (`identifier` BLOB NOT NULL, `developerName` TEXT NOT NULL, `createdAt` INTEGER, `inboundHighWatermarkEntryId` TEXT, `outboundHighWatermarkEntryId` TEXT, `lastActivityTimestamp` INTEGER NOT NULL DEFAULT 0, `dorveNoSubmissionTimestamp` INTEGER, `isTermsAndConditionsEnabled` INTEGER, `isTermsAndConditionsRequired` INTEGER, `label` TEXT, `isChecked` INTEGER, `errorType` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`developerName`) REFERENCES `DatabaseDeployment`(`developerName`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Indexes the child side of the deployment foreign key, so a cascade from a deleted or
        // renamed DatabaseDeployment finds its conversations without scanning the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversation_developerName` ON `DatabaseConversation` (`developerName`)")
        // Links conversations to participants. Neither column has a foreign key, so deleting a
        // conversation or a participant leaves these pairs in place unless they are removed
        // separately. The composite key stops the same pair from being stored twice.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationParticipantCrossRef` (`identifier` BLOB NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`identifier`, `subject`))")
        // The primary key (identifier, subject) can already serve lookups that start with
        // identifier. This index serves lookups by subject alone, such as every conversation one
        // participant belongs to.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationParticipantCrossRef_subject` ON `DatabaseConversationParticipantCrossRef` (`subject`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationParticipantCrossRef_identifier` ON `DatabaseConversationParticipantCrossRef` (`identifier`)")
        // Links conversation entries to the participants who sent them.
        // DatabaseUnreadMessageConversationEntries joins through this table to decide which
        // messages came from a remote, non-system participant, so an entry with no row here is
        // never listed as unread. No foreign key removes these rows when an entry is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationEntryParticipantCrossRef` (`entryId` TEXT NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`entryId`, `subject`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntryParticipantCrossRef_subject` ON `DatabaseConversationEntryParticipantCrossRef` (`subject`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntryParticipantCrossRef_entryId` ON `DatabaseConversationEntryParticipantCrossRef` (`entryId`)")
        // Links each DatabaseEntries unit, by its unitId, to a participant subject.
        // DatabaseActiveParticipant starts from this table, so a participant change only shows up
        // in that view when a row here ties its unit to a subject. unitId has no foreign key, so
        // these rows outlive a deleted unit.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseEntriesParticipantCrossRef` (`unitId` INTEGER NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`unitId`, `subject`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseEntriesParticipantCrossRef_subject` ON `DatabaseEntriesParticipantCrossRef` (`subject`)")
        // Token rows are keyed by the integer id and have no foreign keys. id is NOT NULL without
        // AUTOINCREMENT, so writing a second row with the same id conflicts with the primary key.
        // capabilitiesVersion is NOT NULL with a default, which SQLite requires if such a column
        // is ever added to existing rows with ALTER TABLE.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseNotificationToken` (`deviceId` TEXT NOT NULL, `deviceToken` TEXT NOT NULL, `appVersion` TEXT, `status` TEXT NOT NULL, `capabilitiesVersion` TEXT NOT NULL DEFAULT '', `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Central table: messages, events and streaming tokens all hang off a row here. entryId is
        // the primary key that most child tables reference. identifier is a second, separately
        // unique text key that replies and streaming tokens refer to. conversationId must name an
        // existing DatabaseConversation identifier, and deleting that conversation deletes the
        // entry and, through further cascades, its message and parts. isDirty is NOT NULL with a
        // default, so inserts that leave it out still get a value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationEntry` (`senderDisplayName` TEXT NOT NULL, `conversationId` BLOB NOT NULL, `identifier` TEXT NOT NULL, `entryType` TEXT NOT NULL, `transcriptedTimestamp` INTEGER, `timestamp` INTEGER NOT NULL, `status` INTEGER NOT NULL, `entryId` TEXT NOT NULL, `isDirty` INTEGER NOT NULL DEFAULT true, `errorMessage` TEXT, `errorCode` INTEGER, PRIMARY KEY(`entryId`), FOREIGN KEY(`conversationId`) REFERENCES `DatabaseConversation`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Two entries in the same conversation cannot share a transcribed timestamp. For example,
        // a second entry at 1000 in conversation A is rejected unless the statement's conflict
        // clause replaces or ignores it. transcriptedTimestamp may be NULL, and SQLite treats
        // NULLs as distinct in a unique index, so any number of untranscribed entries can coexist
        // in one conversation.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_conversationId_transcriptedTimestamp` ON `DatabaseConversationEntry` (`conversationId`, `transcriptedTimestamp`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_conversationId_identifier` ON `DatabaseConversationEntry` (`conversationId`, `identifier`)")
        // Makes identifier unique across all conversations. This index is also what lets
        // DatabaseStreamingToken reference identifier. SQLite only accepts a foreign-key parent
        // column that is a primary key or covered by a unique index; otherwise writes to the child
        // table fail with a foreign key mismatch error.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_identifier` ON `DatabaseConversationEntry` (`identifier`)")
        // One message per conversation entry, sharing its entryId as both primary key and foreign
        // key, so a message can only be stored after its entry. Attachments, rich links, web
        // views, forms, carousels and citations reference this table's entryId, so deleting the
        // entry cascades here first and then to all of them. inReplyToMessageId holds another
        // entry's identifier with no foreign key, and DatabaseChoicesResponse joins on it.
        // identifier defaults to the text -1 for inserts that omit it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseMessage` (`entryId` TEXT NOT NULL, `messageType` TEXT NOT NULL, `formatType` TEXT NOT NULL, `text` TEXT, `inReplyToMessageId` TEXT, `messageReason` TEXT, `identifier` TEXT NOT NULL DEFAULT '-1', PRIMARY KEY(`entryId`), FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // entryId alone is already the primary key, so every (entryId, inReplyToMessageId) pair is
        // unique by construction; this index adds a lookup path on the pair.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseMessage_entryId_inReplyToMessageId` ON `DatabaseMessage` (`entryId`, `inReplyToMessageId`)")
        // Each row is one unit of a participant change: the entry it belongs to, an operation text
        // that DatabaseActiveParticipant compares with Add, and a display name. unitId is
        // AUTOINCREMENT, so SQLite never reuses an id that a deleted row once had, and
        // DatabaseEntriesParticipantCrossRef refers to units by that id. The entryId index on the
        // next line is not unique, so one entry may own several units.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseEntries` (`entryId` TEXT NOT NULL, `operation` TEXT NOT NULL, `displayName` TEXT NOT NULL, `unitId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseEntries_entryId` ON `DatabaseEntries` (`entryId`)")
        // Routing outcomes for an entry. Only a non-unique index covers parentEntryId, so one
        // entry may have several results. failureReason is NOT NULL with a default. isEWTRequested
        // and estimatedWaitTimeInSeconds are nullable integers, so a missing flag or wait time
        // reads back as NULL, not 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRoutingResult` (`id` TEXT NOT NULL, `recordId` TEXT NOT NULL, `failureType` TEXT NOT NULL, `routingType` TEXT NOT NULL, `failureReason` TEXT NOT NULL DEFAULT '', `parentEntryId` TEXT NOT NULL, `isEWTRequested` INTEGER, `estimatedWaitTimeInSeconds` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRoutingResult_parentEntryId` ON `DatabaseRoutingResult` (`parentEntryId`)")
        // Same pattern as DatabaseRoutingResult: each row is keyed by its own text id, tied to one
        // conversation entry and deleted with it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRoutingWorkResult` (`id` TEXT NOT NULL, `workType` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRoutingWorkResult_parentEntryId` ON `DatabaseRoutingWorkResult` (`parentEntryId`)")
        // Options are keyed by the pair (optionId, parentId), so one optionId may appear under
        // several parents but only once per parent. The table has no foreign key, so options are
        // not removed when the entry or form that lists them is deleted. optionValue's explicit
        // DEFAULT NULL is checked in onValidateSchema as the text NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseOptionItem` (`optionId` TEXT NOT NULL, `title` TEXT, `type` TEXT NOT NULL, `sortId` INTEGER NOT NULL, `optionValue` TEXT DEFAULT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`optionId`, `parentId`))")
        // Records which option ids belong to an entry, with no foreign keys.
        // DatabaseChoicesResponse starts from this table and keeps only rows whose entryId names a
        // message that replies to another entry.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseOptionItemCrossRef` (`entryId` TEXT NOT NULL, `optionId` TEXT NOT NULL, PRIMARY KEY(`entryId`, `optionId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseOptionItemCrossRef_optionId` ON `DatabaseOptionItemCrossRef` (`optionId`)")
        // Attachments hang off DatabaseMessage, not directly off the entry, so the message row
        // must be written before its attachments while enforcement is on. The key (id,
        // parentEntryId) lets the same attachment id appear under different messages.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseAttachment` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `url` TEXT, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`, `parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseAttachment_parentEntryId` ON `DatabaseAttachment` (`parentEntryId`)")
        // imageId alone is the primary key, so an image id can belong to only one rich link in the
        // whole table, unlike attachments, whose key includes the parent. Rich links are removed
        // together with their parent message.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRichLink` (`imageId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `assetUrl` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `description` TEXT, `name` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`imageId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRichLink_parentEntryId` ON `DatabaseRichLink` (`parentEntryId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseRichLink_parentEntryId_imageId` ON `DatabaseRichLink` (`parentEntryId`, `imageId`)")
        // Web view parts belong to a message and are deleted with it. queryParams and pathParams
        // are NOT NULL, so some text must be stored even when there are no parameters. url and
        // formattedUrl may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseWebView` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT, `queryParams` TEXT NOT NULL, `pathParams` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, `formattedUrl` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseWebView_parentEntryId` ON `DatabaseWebView` (`parentEntryId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseWebView_parentEntryId_id` ON `DatabaseWebView` (`parentEntryId`, `id`)")
        // Fields are keyed per conversation by (name, conversationId), so one conversation cannot
        // hold two fields with the same name. There is no foreign key to DatabaseConversation, so
        // deleting a conversation leaves its fields in place. order is an SQL keyword, which is
        // why every statement quotes it with backticks. isHidden gets the default false when
        // omitted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDorveNoField` (`name` TEXT NOT NULL, `order` INTEGER NOT NULL, `type` TEXT NOT NULL, `required` INTEGER NOT NULL, `maxLength` INTEGER NOT NULL, `userInput` TEXT NOT NULL, `errorType` TEXT NOT NULL, `isHidden` INTEGER NOT NULL DEFAULT false, `conversationId` BLOB NOT NULL, `choiceListId` TEXT, `display` TEXT NOT NULL, PRIMARY KEY(`name`, `conversationId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseDorveNoField_conversationId` ON `DatabaseDorveNoField` (`conversationId`)")
        // name and conversationId already form the primary key, so adding choiceListId to this
        // index cannot admit new duplicates, and rows with a NULL choiceListId are accepted.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseDorveNoField_name_conversationId_choiceListId` ON `DatabaseDorveNoField` (`name`, `conversationId`, `choiceListId`)")
        // Values of a choice list, keyed by (conversationId, choiceListValueId), so a value id is
        // unique within one conversation across all of its lists. The two-column foreign key names
        // DatabaseChoiceListCrossRef's primary key (choiceListId, conversationId) in the same
        // order. Together with the cascade from DatabaseDorveNoField, deleting a field removes its
        // choice-list link and then these values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseChoiceListValue` (`order` INTEGER NOT NULL, `choiceListValueName` TEXT NOT NULL, `choiceListValueId` TEXT NOT NULL, `isDefaultValue` INTEGER NOT NULL, `label` TEXT NOT NULL, `choiceListId` TEXT NOT NULL, `conversationId` BLOB NOT NULL, PRIMARY KEY(`conversationId`, `choiceListValueId`), FOREIGN KEY(`choiceListId`, `conversationId`) REFERENCES `DatabaseChoiceListCrossRef`(`choiceListId`, `conversationId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Covers the foreign-key columns in the same order, so cascades from
        // DatabaseChoiceListCrossRef find the matching values through the index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseChoiceListValue_choiceListId_conversationId` ON `DatabaseChoiceListValue` (`choiceListId`, `conversationId`)")
        // The three-column foreign key matches the unique index on DatabaseDorveNoField (name,
        // conversationId, choiceListId). choiceListId is NOT NULL here, so a row needs a pre-chat
        // field with that exact non-null choiceListId. Fields without a choice list can never be
        // referenced.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseChoiceListCrossRef` (`name` TEXT NOT NULL, `choiceListId` TEXT NOT NULL, `conversationId` BLOB NOT NULL, PRIMARY KEY(`choiceListId`, `conversationId`), FOREIGN KEY(`name`, `conversationId`, `choiceListId`) REFERENCES `DatabaseDorveNoField`(`name`, `conversationId`, `choiceListId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Serves lookups of every choice-list link in one conversation; the primary key starts
        // with choiceListId and cannot serve a lookup on conversationId alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseChoiceListCrossRef_conversationId` ON `DatabaseChoiceListCrossRef` (`conversationId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseChoiceListCrossRef_name_conversationId_choiceListId` ON `DatabaseChoiceListCrossRef` (`name`, `conversationId`, `choiceListId`)")
        // Rows keyed by their own id, each tied to a conversation entry and removed with it;
        // several rows may point at one entry.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseUnknownEntry` (`id` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseUnknownEntry_parentEntryId` ON `DatabaseUnknownEntry` (`parentEntryId`)")
        // parentEntryId is both primary key and foreign key, so a message has at most one
        // DatabaseFormInputs row. formTitle and message are required text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormInputs` (`parentEntryId` TEXT NOT NULL, `formTitle` TEXT NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Sections of a form message, any number per message. id is AUTOINCREMENT, and the three
        // input tables below point at it through parentSectionId. A section must therefore be
        // inserted first and its generated id read back before its inputs can be stored. Deleting
        // the message removes its sections, and each section's inputs follow.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSingleInputSection` (`parentEntryId` TEXT NOT NULL, `nextSectionInputId` TEXT, `submitForm` INTEGER, `sectionType` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseSingleInputSection_parentEntryId` ON `DatabaseSingleInputSection` (`parentEntryId`)")
        // A select input is keyed by (id, parentSectionId). The unique index on parentSectionId in
        // the next statement also limits a section to one select input. That same index is what
        // lets DatabaseFormOptionItemCrossRef use parentSectionId as its foreign-key parent.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSelectInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `multipleSelection` INTEGER NOT NULL, `selectedOptionIndex` INTEGER, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseSelectInput_parentSectionId` ON `DatabaseSelectInput` (`parentSectionId`)")
        // The date bounds and start date are nullable TEXT, with no format enforced by SQLite.
        // Unlike select inputs, a section may hold several date pickers, because this
        // parentSectionId index is not unique.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDatePickerInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `dateFormat` TEXT, `startDate` TEXT, `minimumDate` TEXT, `maximumDate` TEXT, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseDatePickerInput_parentSectionId` ON `DatabaseDatePickerInput` (`parentSectionId`)")
        // Text inputs use the same (id, parentSectionId) key and cascade as the other inputs.
        // Every descriptive column except label and inputType may be NULL, including
        // maximumCharacterCount.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseTextInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `textInputType` TEXT, `placeholder` TEXT, `prefixText` TEXT, `maximumCharacterCount` INTEGER, `textContentType` TEXT, `keyboardType` TEXT, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseTextInput_parentSectionId` ON `DatabaseTextInput` (`parentSectionId`)")
        // Links a select input's section to option parents. The foreign key targets
        // DatabaseSelectInput.parentSectionId rather than its primary key, which SQLite accepts
        // only because of that column's unique index. Deleting the section removes the select
        // input and then these links. parentId has no foreign key, so DatabaseOptionItem rows are
        // untouched.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormOptionItemCrossRef` (`parentSectionId` INTEGER NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`parentSectionId`, `parentId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSelectInput`(`parentSectionId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemCrossRef_parentId` ON `DatabaseFormOptionItemCrossRef` (`parentId`)")
        // Records which options were chosen for a stored input value. id references
        // DatabaseInputValue.id, a table created further down. Selections are removed with their
        // input value, and so, through the chain, with the form response and the message.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormOptionItemSelectionCrossRef` (`id` INTEGER NOT NULL, `optionId` TEXT NOT NULL, PRIMARY KEY(`id`, `optionId`), FOREIGN KEY(`id`) REFERENCES `DatabaseInputValue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemSelectionCrossRef_optionId` ON `DatabaseFormOptionItemSelectionCrossRef` (`optionId`)")
        // One response per message, sharing its key with DatabaseMessage. It is the parent of
        // DatabaseFormError, DatabaseRecordResult and DatabaseInputValue, all linked back through
        // parentEntryId, so deleting a message clears its whole response tree.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormResponse` (`parentEntryId` TEXT NOT NULL, `resultType` TEXT NOT NULL, `formTitle` TEXT, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // DatabaseFormError here and DatabaseRecordResult on the next line each use parentEntryId
        // as both primary key and foreign key, so a response has at most one error and one record
        // result.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormError` (`parentEntryId` TEXT NOT NULL, `errorType` TEXT NOT NULL, `errorMessage` TEXT NOT NULL, `errorCode` TEXT, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRecordResult` (`parentEntryId` TEXT NOT NULL, `recordReferenceId` TEXT NOT NULL, `isCreated` INTEGER NOT NULL, `resultMessage` TEXT, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // A response may have many input values, each with an AUTOINCREMENT id that
        // DatabaseFormOptionItemSelectionCrossRef refers to. Apart from parentEntryId,
        // inputValueType, inputValueId and id, every column may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseInputValue` (`parentEntryId` TEXT NOT NULL, `inputValueType` TEXT NOT NULL, `inputValueId` TEXT NOT NULL, `inputValueLabel` TEXT, `valueType` TEXT, `value` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseInputValue_parentEntryId` ON `DatabaseInputValue` (`parentEntryId`)")
        // A carousel shares its message's entryId, so a message has at most one carousel. Its
        // items refer to this table rather than to the message.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCarousel` (`parentEntryId` TEXT NOT NULL, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Items get an AUTOINCREMENT itemId and point at their carousel by parentEntryId. The
        // cross-reference below keys off itemId, so an item must be inserted and its id read back
        // before links to it are stored.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractions` (`parentEntryId` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `imageId` TEXT NOT NULL, `itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseCarousel`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractions_parentEntryId` ON `DatabaseItemWithInteractions` (`parentEntryId`)")
        // Pairs an item with a parent id. Rows are deleted with the item, but parentId itself is
        // not checked against any table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractionsCrossRef` (`itemId` INTEGER NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`itemId`, `parentId`), FOREIGN KEY(`itemId`) REFERENCES `DatabaseItemWithInteractions`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractionsCrossRef_parentId` ON `DatabaseItemWithInteractionsCrossRef` (`parentId`)")
        // Tokens are keyed by (targetMessageIdentifier, sequenceNumber). For example, identifier X
        // can hold tokens 1, 2 and 3, and a second token 2 for X conflicts. The foreign key
        // targets DatabaseConversationEntry.identifier, not entryId, so tokens are deleted with
        // their entry and rewritten if that identifier is updated. With enforcement on, a token
        // for an identifier that has no entry yet is rejected.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseStreamingToken` (`tokenType` TEXT NOT NULL, `sequenceNumber` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `targetMessageIdentifier` TEXT NOT NULL, `text` TEXT, `valid` INTEGER, `reason` TEXT, PRIMARY KEY(`targetMessageIdentifier`, `sequenceNumber`), FOREIGN KEY(`targetMessageIdentifier`) REFERENCES `DatabaseConversationEntry`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Citations belong to a message, each with an AUTOINCREMENT id. DatabaseCitedReference and
        // DatabaseCitedDetails use that id as their own primary key, so each citation has at most
        // one of each.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCitation` (`parentEntryId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseCitation_parentEntryId` ON `DatabaseCitation` (`parentEntryId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCitedReference` (`parentId` INTEGER NOT NULL, `citedReferenceType` TEXT NOT NULL, `url` TEXT NOT NULL, `recordId` TEXT, `label` TEXT, PRIMARY KEY(`parentId`), FOREIGN KEY(`parentId`) REFERENCES `DatabaseCitation`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCitedDetails` (`parentId` INTEGER NOT NULL, `citedDetailsType` TEXT NOT NULL, PRIMARY KEY(`parentId`), FOREIGN KEY(`parentId`) REFERENCES `DatabaseCitation`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Inline metadata rows point at DatabaseCitedDetails through its parentId primary key, so
        // one details row can carry many offsets. Deleting a citation cascades to its details and
        // then to these rows. claimStartOffset and claimEndOffset may be NULL; citedLocationOffset
        // may not.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCitedInlineMetadata` (`parentId` INTEGER NOT NULL, `citedLocationOffset` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `claimStartOffset` INTEGER, `claimEndOffset` INTEGER, FOREIGN KEY(`parentId`) REFERENCES `DatabaseCitedDetails`(`parentId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseCitedInlineMetadata_parentId` ON `DatabaseCitedInlineMetadata` (`parentId`)")
        // For each conversation and participant, lists the latest participant change when that
        // change was an add. The joins keep only units whose entry has entryType
        // ParticipantChanged. Grouping by (conversationId, subject) with a single MAX lets SQLite
        // take operation and entryId from the row with the greatest transcriptedTimestamp.
        // Example: subject S added at 100 and removed at 200 gives a group whose latest row says
        // Remove, so HAVING drops S. Adding S again at 300 brings S back.
        connection.execSQL("CREATE VIEW `DatabaseActiveParticipant` AS SELECT conversationId, subject, operation, entryId, MAX(transcriptedTimestamp) as transcriptedTimestamp FROM DatabaseEntriesParticipantCrossRef\n\n        INNER JOIN(SELECT unitId as parentUnitId, operation, entryId FROM DatabaseEntries)\n            ON unitId = parentUnitId\n\n            INNER JOIN(SELECT conversationId, entryId as parentEntryId, transcriptedTimestamp, entryType FROM DatabaseConversationEntry)\n            ON entryId = parentEntryId AND entryType = 'ParticipantChanged'\n\n        GROUP BY conversationId, subject\n        HAVING operation = 'Add'\n        ORDER BY transcriptedTimestamp ASC")
        // Maps each option chosen in a reply to the entry that was replied to. Starting from
        // DatabaseOptionItemCrossRef, it finds the reply's message by entryId and reads
        // inReplyToMessageId. It then finds the entry whose identifier equals that value and
        // returns its entryId as originalEntryId. The inner joins drop options whose entry has no
        // message, whose message has a NULL inReplyToMessageId, or whose target identifier is not
        // stored.
        connection.execSQL("CREATE VIEW `DatabaseChoicesResponse` AS SELECT DatabaseOptionItemCrossRef.entryId as entryId, DatabaseOptionItemCrossRef.optionId as optionId, originalEntryId FROM DatabaseOptionItemCrossRef\n        INNER JOIN(SELECT entryId as parentEntryId FROM DatabaseConversationEntry) ON entryId = parentEntryId\n            INNER JOIN(SELECT entryId as messageEntryId, inReplyToMessageId FROM DatabaseMessage) ON parentEntryId = messageEntryId\n\n                INNER JOIN(SELECT entryId as originalEntryId, identifier FROM DatabaseConversationEntry) ON inReplyToMessageId = identifier")
        // Lists a Message entry as unread when its sender is not local, has a role other than
        // System, and the entry's transcriptedTimestamp is later than that of the conversation's
        // inbound high-watermark entry. With no watermark, COALESCE uses -1. Example: with the
        // watermark at 500, a message at 600 is listed and one at 500 is not. A NULL role or NULL
        // timestamp fails its comparison and is left out. No column is named Message or System, so
        // SQLite reads those double-quoted words as string literals.
        connection.execSQL("CREATE VIEW `DatabaseUnreadMessageConversationEntries` AS SELECT ce.conversationId, ce.entryId FROM DatabaseConversationEntry as ce\n            INNER JOIN DatabaseConversationEntryParticipantCrossRef as cep ON cep.entryId = ce.entryId\n            INNER JOIN DatabaseParticipant as p ON p.subject = cep.subject AND p.isLocal = 0 AND p.role != \"System\"\n            INNER JOIN DatabaseConversation as c ON c.identifier =  ce.conversationId\n\n        WHERE ce.entryType = \"Message\" AND ce.transcriptedTimestamp > COALESCE(\n            (SELECT transcriptedTimestamp FROM DatabaseConversationEntry as cew WHERE cew.identifier = c.inboundHighWatermarkEntryId),-1)")
        // Room's bookkeeping table. It is created with the schema, and dropAllTables leaves it in
        // place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash in the row with id 42; OR REPLACE overwrites that row instead
        // of failing if it already exists. The string must equal the first hash given to
        // RoomOpenDelegate, because Room compares the two on later opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e199c83d6daf5d0b4c75b7f79a392cb6')")
    }

    /**
     * Removes the 41 entity tables and the three views; Room uses this when it rebuilds the
     * database instead of migrating. Indexes disappear with their tables, and room_master_table is
     * kept. Every table added to createAllTables needs a DROP here too. Otherwise a rebuild would
     * keep the old table, the IF NOT EXISTS create would skip it, and validation would then find
     * the old shape.
     */
    public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseDeployment`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseParticipant`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseParticipantMenu`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseConversation`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseConversationParticipantCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseConversationEntryParticipantCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseEntriesParticipantCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseNotificationToken`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseConversationEntry`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseMessage`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseEntries`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseRoutingResult`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseRoutingWorkResult`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseOptionItem`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseOptionItemCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseAttachment`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseRichLink`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseWebView`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseDorveNoField`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseChoiceListValue`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseChoiceListCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseUnknownEntry`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseFormInputs`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseSingleInputSection`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseSelectInput`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseDatePickerInput`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseTextInput`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseFormOptionItemCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseFormOptionItemSelectionCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseFormResponse`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseFormError`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseRecordResult`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseInputValue`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseCarousel`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseItemWithInteractions`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseItemWithInteractionsCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseStreamingToken`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseCitation`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseCitedReference`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseCitedDetails`")
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseCitedInlineMetadata`")
        // The views are dropped last, after every table they read.
        connection.execSQL("DROP VIEW IF EXISTS `DatabaseActiveParticipant`")
        connection.execSQL("DROP VIEW IF EXISTS `DatabaseChoicesResponse`")
        connection.execSQL("DROP VIEW IF EXISTS `DatabaseUnreadMessageConversationEntries`")
    }

    public override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Room calls this when the database is opened. It turns on foreign-key enforcement and then
     * hands the connection to coreDatabase.
     */
    public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        val schemaVersion = CoreDatabase_Impl.schemaVersion
        // Hands the open connection to coreDatabase so it can set up its invalidation tracking;
        // this is the only place the delegate uses that field.
        coreDatabase.initInvalidationTracker(connection)
    }

    public override fun onPreMigrate(connection: SQLiteConnection) {
    }

    /**
     * Calls Room's helper that removes the FTS content-sync triggers once migrations have run.
     */
    public override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks table by table that what SQLite reports for the live file matches the shape expected
     * here. It returns a failed result at the first mismatch, so later tables are not checked. For
     * each table it builds an expected TableInfo from column, foreign-key and index descriptions,
     * reads the real one with TableInfo.read, and compares them with equals. The three views are
     * compared by name and stored CREATE VIEW text. A valid result comes back only after all 41
     * tables and 3 views match.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each TableInfo.Column gives the name, the declared type, whether the column is NOT NULL,
        // its position in the primary key (0 when not part of it), the default's SQL text or null,
        // and the marker Room uses for columns described from an entity, here 1. For
        // DatabaseDeployment, developerName is key position 1 and organizationId is 0.
        val existingColumnsMap = mapOf<String, TableInfo.Column>("developerName" to TableInfo.Column("developerName", "TEXT", true, 1, null, 1), "organizationId" to TableInfo.Column("organizationId", "TEXT", true, 0, null, 1))
        val existingForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
        val info = TableInfo("DatabaseDeployment", existingColumnsMap, existingForeignKeys, LinkedHashSet<TableInfo.Index>())
        val info2 = TableInfo.read(connection, "DatabaseDeployment")
        // TableInfo equality covers the table name, the columns, the foreign keys and the indexes,
        // so an index or foreign key that differs on disk fails just as a changed column does. The
        // failure message names the table and its entity class, followed by the Expected and Found
        // dumps.
        if (info != info2) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseDeployment(com.salesforce.android.smi.database.room.model.DatabaseDeployment).\n Expected:\n" +
                info + "\n Found:\n" + info2)
        }
        // The default is compared as SQL text, so it is written with its quotes, 'User', exactly
        // as in the DEFAULT clause of createAllTables. A column described without quotes would not
        // match.
        val existingColumnsMap3 = mapOf(
            "subject" to TableInfo.Column(
                "subject",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "isLocal" to TableInfo.Column(
                "isLocal",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "app" to TableInfo.Column(
                "app",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "role" to TableInfo.Column("role", "TEXT", false, 0, null, 1),
            "context" to TableInfo.Column("context", "TEXT", false, 0, null, 1),
            "displayName" to TableInfo.Column("displayName", "TEXT", true, 0, "'User'", 1)
        )
        val existingForeignKeys3 = LinkedHashSet<TableInfo.ForeignKey>()
        val info3 = TableInfo("DatabaseParticipant", existingColumnsMap3, existingForeignKeys3, LinkedHashSet<TableInfo.Index>())
        val info4 = TableInfo.read(connection, "DatabaseParticipant")
        if (info3 != info4) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseParticipant(com.salesforce.android.smi.database.room.model.DatabaseParticipant).\n Expected:\n" +
                info3 + "\n Found:\n" + info4)
        }
        // A single-column table can still carry a foreign key. The expected set holds one
        // ForeignKey whose arguments are the parent table, the ON DELETE action, the ON UPDATE
        // action, the child columns and the parent columns.
        val existingColumnsMap5 = mapOf<String, TableInfo.Column>("entryId" to TableInfo.Column("entryId", "TEXT", true, 1, null, 1))
        val existingForeignKeys5 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseConversationEntry",
                "CASCADE",
                "CASCADE",
                listOf("entryId"),
                listOf("entryId")
            )
        )
        val info5 = TableInfo("DatabaseParticipantMenu", existingColumnsMap5, existingForeignKeys5, LinkedHashSet<TableInfo.Index>())
        val info6 = TableInfo.read(connection, "DatabaseParticipantMenu")
        if (info5 != info6) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseParticipantMenu(com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu).\n Expected:\n" +
                info5 + "\n Found:\n" + info6)
        }
        // Expected shape of DatabaseConversation: the only column with a default is
        // lastActivityTimestamp, given as the text 0, and only identifier has a key position, 1.
        val existingColumnsMap7 = mapOf(
            "identifier" to TableInfo.Column(
                "identifier",
                "BLOB",
                true,
                1,
                null,
                1
            ),
            "developerName" to TableInfo.Column(
                "developerName",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "createdAt" to TableInfo.Column(
                "createdAt",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "inboundHighWatermarkEntryId" to TableInfo.Column(
                "inboundHighWatermarkEntryId",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "outboundHighWatermarkEntryId" to TableInfo.Column(
                "outboundHighWatermarkEntryId",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "lastActivityTimestamp" to TableInfo.Column(
                "lastActivityTimestamp",
                "INTEGER",
                true,
                0,
                "0",
                1
            ),
            "dorveNoSubmissionTimestamp" to TableInfo.Column(
                "dorveNoSubmissionTimestamp",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "isTermsAndConditionsEnabled" to TableInfo.Column(
                "isTermsAndConditionsEnabled",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "isTermsAndConditionsRequired" to TableInfo.Column(
                "isTermsAndConditionsRequired",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "label" to TableInfo.Column(
                "label",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "isChecked" to TableInfo.Column(
                "isChecked",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "errorType" to TableInfo.Column(
                "errorType",
                "TEXT",
                false,
                0,
                null,
                1
            )
        )
        val existingForeignKeys7 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseDeployment",
                "CASCADE",
                "CASCADE",
                listOf("developerName"),
                listOf("developerName")
            )
        )
        // An index is described by name, uniqueness, columns and sort orders. ASC matches what
        // SQLite reports for an index created without DESC.
        val info7 = TableInfo("DatabaseConversation", existingColumnsMap7, existingForeignKeys7, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseConversation_developerName", false, listOf("developerName"), listOf("ASC"))))
        val info8 = TableInfo.read(connection, "DatabaseConversation")
        if (info7 != info8) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseConversation(com.salesforce.android.smi.database.room.model.DatabaseConversation).\n Expected:\n" +
                info7 + "\n Found:\n" + info8)
        }
        // Key positions follow the PRIMARY KEY clause: PRIMARY KEY(identifier, subject) makes
        // identifier 1 and subject 2. Swapping them in either place fails the check even though
        // the same columns are keyed.
        val existingColumnsMap10 = mapOf(
            "identifier" to TableInfo.Column(
                "identifier",
                "BLOB",
                true,
                1,
                null,
                1
            ),
            "subject" to TableInfo.Column(
                "subject",
                "TEXT",
                true,
                2,
                null,
                1
            )
        )
        val existingForeignKeys10 = LinkedHashSet<TableInfo.ForeignKey>()
        val info10 = TableInfo("DatabaseConversationParticipantCrossRef", existingColumnsMap10, existingForeignKeys10, mutableSetOf<TableInfo.Index>(
            TableInfo.Index("index_DatabaseConversationParticipantCrossRef_subject", false, listOf("subject"), listOf("ASC")),
            TableInfo.Index("index_DatabaseConversationParticipantCrossRef_identifier", false, listOf("identifier"), listOf("ASC"))
        ))
        val info11 = TableInfo.read(connection, "DatabaseConversationParticipantCrossRef")
        if (info10 != info11) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseConversationParticipantCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef).\n Expected:\n" +
                info10 + "\n Found:\n" + info11)
        }
        val existingColumnsMap13 = mapOf(
            "entryId" to TableInfo.Column(
                "entryId",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "subject" to TableInfo.Column(
                "subject",
                "TEXT",
                true,
                2,
                null,
                1
            )
        )
        val existingForeignKeys13 = LinkedHashSet<TableInfo.ForeignKey>()
        val info13 = TableInfo("DatabaseConversationEntryParticipantCrossRef", existingColumnsMap13, existingForeignKeys13, mutableSetOf<TableInfo.Index>(
            TableInfo.Index("index_DatabaseConversationEntryParticipantCrossRef_subject", false, listOf("subject"), listOf("ASC")),
            TableInfo.Index("index_DatabaseConversationEntryParticipantCrossRef_entryId", false, listOf("entryId"), listOf("ASC"))
        ))
        val info14 = TableInfo.read(connection, "DatabaseConversationEntryParticipantCrossRef")
        if (info13 != info14) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseConversationEntryParticipantCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef).\n Expected:\n" +
                info13 + "\n Found:\n" + info14)
        }
        val existingColumnsMap16 = mapOf(
            "unitId" to TableInfo.Column(
                "unitId",
                "INTEGER",
                true,
                1,
                null,
                1
            ),
            "subject" to TableInfo.Column(
                "subject",
                "TEXT",
                true,
                2,
                null,
                1
            )
        )
        val existingForeignKeys16 = LinkedHashSet<TableInfo.ForeignKey>()
        val info16 = TableInfo("DatabaseEntriesParticipantCrossRef", existingColumnsMap16, existingForeignKeys16, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseEntriesParticipantCrossRef_subject", false, listOf("subject"), listOf("ASC"))))
        val info17 = TableInfo.read(connection, "DatabaseEntriesParticipantCrossRef")
        if (info16 != info17) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseEntriesParticipantCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef).\n Expected:\n" +
                info16 + "\n Found:\n" + info17)
        }
        // id is the only key column, so it alone has position 1 even though it is declared last.
        // capabilitiesVersion's default is described with the same quoted literal used in
        // createAllTables.
        val existingColumnsMap18 = mapOf(
            "deviceId" to TableInfo.Column(
                "deviceId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "deviceToken" to TableInfo.Column(
                "deviceToken",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "appVersion" to TableInfo.Column(
                "appVersion",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "status" to TableInfo.Column(
                "status",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "capabilitiesVersion" to TableInfo.Column(
                "capabilitiesVersion",
                "TEXT",
                true,
                0,
                "''",
                1
            ),
            "id" to TableInfo.Column(
                "id",
                "INTEGER",
                true,
                1,
                null,
                1
            )
        )
        val existingForeignKeys18 = LinkedHashSet<TableInfo.ForeignKey>()
        val info19 = TableInfo("DatabaseNotificationToken", existingColumnsMap18, existingForeignKeys18, LinkedHashSet<TableInfo.Index>())
        val info20 = TableInfo.read(connection, "DatabaseNotificationToken")
        if (info19 != info20) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseNotificationToken(com.salesforce.android.smi.database.room.model.DatabaseNotificationToken).\n Expected:\n" +
                info19 + "\n Found:\n" + info20)
        }
        // The isDirty default is expected as the bare text true, exactly as written in
        // createAllTables. transcriptedTimestamp is nullable, which lets several untranscribed
        // entries share a conversation despite the unique index described below.
        val existingColumnsMap22 = mapOf(
            "senderDisplayName" to TableInfo.Column(
                "senderDisplayName",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "conversationId" to TableInfo.Column(
                "conversationId",
                "BLOB",
                true,
                0,
                null,
                1
            ),
            "identifier" to TableInfo.Column(
                "identifier",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "entryType" to TableInfo.Column(
                "entryType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "transcriptedTimestamp" to TableInfo.Column(
                "transcriptedTimestamp",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "timestamp" to TableInfo.Column(
                "timestamp",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "status" to TableInfo.Column(
                "status",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "entryId" to TableInfo.Column(
                "entryId",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "isDirty" to TableInfo.Column(
                "isDirty",
                "INTEGER",
                true,
                0,
                "true",
                1
            ),
            "errorMessage" to TableInfo.Column(
                "errorMessage",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "errorCode" to TableInfo.Column(
                "errorCode",
                "INTEGER",
                false,
                0,
                null,
                1
            )
        )
        val existingForeignKeys22 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseConversation",
                "CASCADE",
                "CASCADE",
                listOf("conversationId"),
                listOf("identifier")
            )
        )
        // All three indexes on DatabaseConversationEntry are expected to be unique. A migration
        // that recreates any of them as a plain index fails here, and so does one that drops the
        // identifier index that DatabaseStreamingToken's foreign key relies on.
        val info22 = TableInfo("DatabaseConversationEntry", existingColumnsMap22, existingForeignKeys22, mutableSetOf<TableInfo.Index>(
            TableInfo.Index("index_DatabaseConversationEntry_conversationId_transcriptedTimestamp", true, listOf("conversationId", "transcriptedTimestamp"), listOf("ASC", "ASC")),
            TableInfo.Index("index_DatabaseConversationEntry_conversationId_identifier", true, listOf("conversationId", "identifier"), listOf("ASC", "ASC")),
            TableInfo.Index("index_DatabaseConversationEntry_identifier", true, listOf("identifier"), listOf("ASC"))
        ))
        val info23 = TableInfo.read(connection, "DatabaseConversationEntry")
        if (info22 != info23) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseConversationEntry(com.salesforce.android.smi.database.room.model.DatabaseConversationEntry).\n Expected:\n" +
                info22 + "\n Found:\n" + info23)
        }
        // identifier's default is expected as '-1' with its quotes, the text literal used in
        // createAllTables, not the number -1.
        val existingColumnsMap26 = mapOf(
            "entryId" to TableInfo.Column(
                "entryId",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "messageType" to TableInfo.Column(
                "messageType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "formatType" to TableInfo.Column(
                "formatType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "text" to TableInfo.Column(
                "text",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "inReplyToMessageId" to TableInfo.Column(
                "inReplyToMessageId",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "messageReason" to TableInfo.Column(
                "messageReason",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "identifier" to TableInfo.Column(
                "identifier",
                "TEXT",
                true,
                0,
                "'-1'",
                1
            )
        )
        val existingForeignKeys26 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseConversationEntry",
                "CASCADE",
                "CASCADE",
                listOf("entryId"),
                listOf("entryId")
            )
        )
        val info26 = TableInfo("DatabaseMessage", existingColumnsMap26, existingForeignKeys26, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseMessage_entryId_inReplyToMessageId", true, listOf("entryId", "inReplyToMessageId"), listOf("ASC", "ASC"))))
        val info27 = TableInfo.read(connection, "DatabaseMessage")
        if (info26 != info27) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseMessage(com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage).\n Expected:\n" +
                info26 + "\n Found:\n" + info27)
        }
        // unitId is the AUTOINCREMENT key, but AUTOINCREMENT is not part of the compared column
        // description, which holds only type, nullability, key position and default.
        val existingColumnsMap29 = mapOf(
            "entryId" to TableInfo.Column(
                "entryId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "operation" to TableInfo.Column(
                "operation",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "displayName" to TableInfo.Column(
                "displayName",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "unitId" to TableInfo.Column(
                "unitId",
                "INTEGER",
                true,
                1,
                null,
                1
            )
        )
        val existingForeignKeys29 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseConversationEntry",
                "CASCADE",
                "CASCADE",
                listOf("entryId"),
                listOf("entryId")
            )
        )
        val info29 = TableInfo("DatabaseEntries", existingColumnsMap29, existingForeignKeys29, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseEntries_entryId", false, listOf("entryId"), listOf("ASC"))))
        val info30 = TableInfo.read(connection, "DatabaseEntries")
        if (info29 != info30) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseEntries(com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries).\n Expected:\n" +
                info29 + "\n Found:\n" + info30)
        }
        // failureReason is described as NOT NULL with its quoted default. The two estimated-wait
        // columns are nullable, so they are described with false.
        val existingColumnsMap32 = mapOf(
            "id" to TableInfo.Column(
                "id",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "recordId" to TableInfo.Column(
                "recordId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "failureType" to TableInfo.Column(
                "failureType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "routingType" to TableInfo.Column(
                "routingType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "failureReason" to TableInfo.Column(
                "failureReason",
                "TEXT",
                true,
                0,
                "''",
                1
            ),
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "isEWTRequested" to TableInfo.Column(
                "isEWTRequested",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "estimatedWaitTimeInSeconds" to TableInfo.Column(
                "estimatedWaitTimeInSeconds",
                "INTEGER",
                false,
                0,
                null,
                1
            )
        )
        val existingForeignKeys32 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseConversationEntry",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("entryId")
            )
        )
        val info32 = TableInfo("DatabaseRoutingResult", existingColumnsMap32, existingForeignKeys32, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseRoutingResult_parentEntryId", false, listOf("parentEntryId"), listOf("ASC"))))
        val info33 = TableInfo.read(connection, "DatabaseRoutingResult")
        if (info32 != info33) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseRoutingResult(com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult).\n Expected:\n" +
                info32 + "\n Found:\n" + info33)
        }
        val existingColumnsMap35 = mapOf(
            "id" to TableInfo.Column(
                "id",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "workType" to TableInfo.Column(
                "workType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                0,
                null,
                1
            )
        )
        val existingForeignKeys35 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseConversationEntry",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("entryId")
            )
        )
        val info35 = TableInfo("DatabaseRoutingWorkResult", existingColumnsMap35, existingForeignKeys35, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseRoutingWorkResult_parentEntryId", false, listOf("parentEntryId"), listOf("ASC"))))
        val info36 = TableInfo.read(connection, "DatabaseRoutingWorkResult")
        if (info35 != info36) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseRoutingWorkResult(com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult).\n Expected:\n" +
                info35 + "\n Found:\n" + info36)
        }
        // optionValue's default is described as the text NULL because createAllTables writes
        // DEFAULT NULL explicitly. parentId is key position 2, after optionId at 1.
        val existingColumnsMap38 = mapOf(
            "optionId" to TableInfo.Column(
                "optionId",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "title" to TableInfo.Column(
                "title",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "type" to TableInfo.Column(
                "type",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "sortId" to TableInfo.Column(
                "sortId",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "optionValue" to TableInfo.Column(
                "optionValue",
                "TEXT",
                false,
                0,
                "NULL",
                1
            ),
            "parentId" to TableInfo.Column(
                "parentId",
                "TEXT",
                true,
                2,
                null,
                1
            )
        )
        val existingForeignKeys38 = LinkedHashSet<TableInfo.ForeignKey>()
        val info39 = TableInfo("DatabaseOptionItem", existingColumnsMap38, existingForeignKeys38, LinkedHashSet<TableInfo.Index>())
        val info40 = TableInfo.read(connection, "DatabaseOptionItem")
        if (info39 != info40) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseOptionItem(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem).\n Expected:\n" +
                info39 + "\n Found:\n" + info40)
        }
        val existingColumnsMap41 = mapOf(
            "entryId" to TableInfo.Column(
                "entryId",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "optionId" to TableInfo.Column(
                "optionId",
                "TEXT",
                true,
                2,
                null,
                1
            )
        )
        val existingForeignKeys41 = LinkedHashSet<TableInfo.ForeignKey>()
        val info42 = TableInfo("DatabaseOptionItemCrossRef", existingColumnsMap41, existingForeignKeys41, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseOptionItemCrossRef_optionId", false, listOf("optionId"), listOf("ASC"))))
        val info43 = TableInfo.read(connection, "DatabaseOptionItemCrossRef")
        if (info42 != info43) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseOptionItemCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef).\n Expected:\n" +
                info42 + "\n Found:\n" + info43)
        }
        // The attachment key is (id, parentEntryId), so id is position 1 and parentEntryId
        // position 2. The foreign key below points at DatabaseMessage, not at the entry table.
        val existingColumnsMap44 = mapOf(
            "id" to TableInfo.Column(
                "id",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "name" to TableInfo.Column(
                "name",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "mimeType" to TableInfo.Column(
                "mimeType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "url" to TableInfo.Column(
                "url",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                2,
                null,
                1
            )
        )
        val existingForeignKeys44 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseMessage",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("entryId")
            )
        )
        val info45 = TableInfo("DatabaseAttachment", existingColumnsMap44, existingForeignKeys44, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseAttachment_parentEntryId", false, listOf("parentEntryId"), listOf("ASC"))))
        val info46 = TableInfo.read(connection, "DatabaseAttachment")
        if (info45 != info46) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseAttachment(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment).\n Expected:\n" +
                info45 + "\n Found:\n" + info46)
        }
        // Only imageId has a key position here. parentEntryId is 0 even though it is in the unique
        // index, because index membership and primary-key position are described separately.
        val existingColumnsMap47 = mapOf(
            "imageId" to TableInfo.Column(
                "imageId",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "title" to TableInfo.Column(
                "title",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "url" to TableInfo.Column(
                "url",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "assetUrl" to TableInfo.Column(
                "assetUrl",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "mimeType" to TableInfo.Column(
                "mimeType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "description" to TableInfo.Column(
                "description",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "name" to TableInfo.Column(
                "name",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                0,
                null,
                1
            )
        )
        val existingForeignKeys47 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseMessage",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("entryId")
            )
        )
        val info49 = TableInfo("DatabaseRichLink", existingColumnsMap47, existingForeignKeys47, mutableSetOf<TableInfo.Index>(
            TableInfo.Index("index_DatabaseRichLink_parentEntryId", false, listOf("parentEntryId"), listOf("ASC")),
            TableInfo.Index("index_DatabaseRichLink_parentEntryId_imageId", true, listOf("parentEntryId", "imageId"), listOf("ASC", "ASC"))
        ))
        val info50 = TableInfo.read(connection, "DatabaseRichLink")
        if (info49 != info50) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseRichLink(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink).\n Expected:\n" +
                info49 + "\n Found:\n" + info50)
        }
        val existingColumnsMap49 = mapOf(
            "id" to TableInfo.Column(
                "id",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "title" to TableInfo.Column(
                "title",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "url" to TableInfo.Column(
                "url",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "queryParams" to TableInfo.Column(
                "queryParams",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "pathParams" to TableInfo.Column(
                "pathParams",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "formattedUrl" to TableInfo.Column(
                "formattedUrl",
                "TEXT",
                false,
                0,
                null,
                1
            )
        )
        val existingForeignKeys49 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseMessage",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("entryId")
            )
        )
        val info52 = TableInfo("DatabaseWebView", existingColumnsMap49, existingForeignKeys49, mutableSetOf<TableInfo.Index>(
            TableInfo.Index("index_DatabaseWebView_parentEntryId", false, listOf("parentEntryId"), listOf("ASC")),
            TableInfo.Index("index_DatabaseWebView_parentEntryId_id", true, listOf("parentEntryId", "id"), listOf("ASC", "ASC"))
        ))
        val info53 = TableInfo.read(connection, "DatabaseWebView")
        if (info52 != info53) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseWebView(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView).\n Expected:\n" +
                info52 + "\n Found:\n" + info53)
        }
        // The column named order is described without backticks; the backticks only quote the name
        // in SQL.
        val existingColumnsMap52 = mapOf(
            "name" to TableInfo.Column(
                "name",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "order" to TableInfo.Column(
                "order",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "type" to TableInfo.Column(
                "type",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "required" to TableInfo.Column(
                "required",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "maxLength" to TableInfo.Column(
                "maxLength",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "userInput" to TableInfo.Column(
                "userInput",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "errorType" to TableInfo.Column(
                "errorType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "isHidden" to TableInfo.Column(
                "isHidden",
                "INTEGER",
                true,
                0,
                "false",
                1
            ),
            "conversationId" to TableInfo.Column(
                "conversationId",
                "BLOB",
                true,
                2,
                null,
                1
            ),
            "choiceListId" to TableInfo.Column(
                "choiceListId",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "display" to TableInfo.Column(
                "display",
                "TEXT",
                true,
                0,
                null,
                1
            )
        )
        val existingForeignKeys52 = LinkedHashSet<TableInfo.ForeignKey>()
        // index2 must stay unique, described with true, and list its three columns in the same
        // order as its CREATE UNIQUE INDEX statement.
        val index = TableInfo.Index("index_DatabaseDorveNoField_conversationId", false, listOf("conversationId"), listOf("ASC"))
        val index2 = TableInfo.Index("index_DatabaseDorveNoField_name_conversationId_choiceListId", true, listOf("name", "conversationId", "choiceListId"), listOf("ASC", "ASC", "ASC"))
        val info56 = TableInfo("DatabaseDorveNoField", existingColumnsMap52, existingForeignKeys52, mutableSetOf<TableInfo.Index>(index, index2))
        val info57 = TableInfo.read(connection, "DatabaseDorveNoField")
        if (info56 != info57) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseDorveNoField(com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField).\n Expected:\n" +
                info56 + "\n Found:\n" + info57)
        }
        // Key positions come from the PRIMARY KEY clause, not from the column order. The clause is
        // PRIMARY KEY(conversationId, choiceListValueId), so conversationId is position 1 even
        // though it is declared last, and choiceListValueId is position 2.
        val existingColumnsMap55 = mapOf(
            "order" to TableInfo.Column(
                "order",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "choiceListValueName" to TableInfo.Column(
                "choiceListValueName",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "choiceListValueId" to TableInfo.Column(
                "choiceListValueId",
                "TEXT",
                true,
                2,
                null,
                1
            ),
            "isDefaultValue" to TableInfo.Column(
                "isDefaultValue",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "label" to TableInfo.Column(
                "label",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "choiceListId" to TableInfo.Column(
                "choiceListId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "conversationId" to TableInfo.Column(
                "conversationId",
                "BLOB",
                true,
                1,
                null,
                1
            )
        )
        // Both column lists use the order choiceListId, conversationId, the same order as the
        // DatabaseChoiceListCrossRef primary key they reference.
        val existingForeignKeys55 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseChoiceListCrossRef",
                "CASCADE",
                "CASCADE",
                listOf("choiceListId", "conversationId"),
                listOf("choiceListId", "conversationId")
            )
        )
        val info59 = TableInfo("DatabaseChoiceListValue", existingColumnsMap55, existingForeignKeys55, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseChoiceListValue_choiceListId_conversationId", false, listOf("choiceListId", "conversationId"), listOf("ASC", "ASC"))))
        val info60 = TableInfo.read(connection, "DatabaseChoiceListValue")
        if (info59 != info60) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseChoiceListValue(com.salesforce.android.smi.database.room.model.dorveno.choicelist.DatabaseChoiceListValue).\n Expected:\n" +
                info59 + "\n Found:\n" + info60)
        }
        // choiceListId is key position 1 and conversationId position 2, matching PRIMARY
        // KEY(choiceListId, conversationId). name is not in the key.
        val existingColumnsMap58 = mapOf(
            "name" to TableInfo.Column(
                "name",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "choiceListId" to TableInfo.Column(
                "choiceListId",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "conversationId" to TableInfo.Column(
                "conversationId",
                "BLOB",
                true,
                2,
                null,
                1
            )
        )
        // The parent columns must stay in the order name, conversationId, choiceListId to line up
        // with the unique index on DatabaseDorveNoField.
        val existingForeignKeys58 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseDorveNoField",
                "CASCADE",
                "CASCADE",
                listOf("name", "conversationId", "choiceListId"),
                listOf("name", "conversationId", "choiceListId")
            )
        )
        val info62 = TableInfo("DatabaseChoiceListCrossRef", existingColumnsMap58, existingForeignKeys58, mutableSetOf<TableInfo.Index>(
            TableInfo.Index("index_DatabaseChoiceListCrossRef_conversationId", false, listOf("conversationId"), listOf("ASC")),
            TableInfo.Index("index_DatabaseChoiceListCrossRef_name_conversationId_choiceListId", true, listOf("name", "conversationId", "choiceListId"), listOf("ASC", "ASC", "ASC"))
        ))
        val info63 = TableInfo.read(connection, "DatabaseChoiceListCrossRef")
        if (info62 != info63) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseChoiceListCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef).\n Expected:\n" +
                info62 + "\n Found:\n" + info63)
        }
        // Two-column table: id is the key, and parentEntryId is a plain required column tied to
        // DatabaseConversationEntry.
        val existingColumnsMap61 = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "TEXT", true, 1, null, 1), "parentEntryId" to TableInfo.Column("parentEntryId", "TEXT", true, 0, null, 1))
        val existingForeignKeys61 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseConversationEntry",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("entryId")
            )
        )
        val info65 = TableInfo("DatabaseUnknownEntry", existingColumnsMap61, existingForeignKeys61, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseUnknownEntry_parentEntryId", false, listOf("parentEntryId"), listOf("ASC"))))
        val info66 = TableInfo.read(connection, "DatabaseUnknownEntry")
        if (info65 != info66) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseUnknownEntry(com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry).\n Expected:\n" +
                info65 + "\n Found:\n" + info66)
        }
        val existingColumnsMap64 = mapOf(
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "formTitle" to TableInfo.Column(
                "formTitle",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "message" to TableInfo.Column(
                "message",
                "TEXT",
                true,
                0,
                null,
                1
            )
        )
        val existingForeignKeys64 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseMessage",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("entryId")
            )
        )
        val info69 = TableInfo("DatabaseFormInputs", existingColumnsMap64, existingForeignKeys64, LinkedHashSet<TableInfo.Index>())
        val info70 = TableInfo.read(connection, "DatabaseFormInputs")
        if (info69 != info70) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseFormInputs(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs).\n Expected:\n" +
                info69 + "\n Found:\n" + info70)
        }
        val existingColumnsMap67 = mapOf(
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "nextSectionInputId" to TableInfo.Column(
                "nextSectionInputId",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "submitForm" to TableInfo.Column(
                "submitForm",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "sectionType" to TableInfo.Column(
                "sectionType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "id" to TableInfo.Column(
                "id",
                "INTEGER",
                true,
                1,
                null,
                1
            )
        )
        val existingForeignKeys67 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseMessage",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("entryId")
            )
        )
        val info72 = TableInfo("DatabaseSingleInputSection", existingColumnsMap67, existingForeignKeys67, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseSingleInputSection_parentEntryId", false, listOf("parentEntryId"), listOf("ASC"))))
        val info73 = TableInfo.read(connection, "DatabaseSingleInputSection")
        if (info72 != info73) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseSingleInputSection(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection).\n Expected:\n" +
                info72 + "\n Found:\n" + info73)
        }
        // id is position 1 and parentSectionId position 2, from PRIMARY KEY(id, parentSectionId),
        // even though parentSectionId is declared first.
        val existingColumnsMap70 = mapOf(
            "parentSectionId" to TableInfo.Column(
                "parentSectionId",
                "INTEGER",
                true,
                2,
                null,
                1
            ),
            "id" to TableInfo.Column(
                "id",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "label" to TableInfo.Column(
                "label",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "hintText" to TableInfo.Column(
                "hintText",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "required" to TableInfo.Column(
                "required",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "multipleSelection" to TableInfo.Column(
                "multipleSelection",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "selectedOptionIndex" to TableInfo.Column(
                "selectedOptionIndex",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "inputType" to TableInfo.Column(
                "inputType",
                "TEXT",
                true,
                0,
                null,
                1
            )
        )
        val existingForeignKeys70 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseSingleInputSection",
                "CASCADE",
                "CASCADE",
                listOf("parentSectionId"),
                listOf("id")
            )
        )
        // The parentSectionId index is expected to be unique here, while the matching indexes on
        // the date picker and text input tables are not. The foreign key from
        // DatabaseFormOptionItemCrossRef needs this one to stay unique.
        val info75 = TableInfo("DatabaseSelectInput", existingColumnsMap70, existingForeignKeys70, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseSelectInput_parentSectionId", true, listOf("parentSectionId"), listOf("ASC"))))
        val info76 = TableInfo.read(connection, "DatabaseSelectInput")
        if (info75 != info76) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseSelectInput(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput).\n Expected:\n" +
                info75 + "\n Found:\n" + info76)
        }
        val existingColumnsMap73 = mapOf(
            "parentSectionId" to TableInfo.Column(
                "parentSectionId",
                "INTEGER",
                true,
                2,
                null,
                1
            ),
            "id" to TableInfo.Column(
                "id",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "label" to TableInfo.Column(
                "label",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "hintText" to TableInfo.Column(
                "hintText",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "required" to TableInfo.Column(
                "required",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "dateFormat" to TableInfo.Column(
                "dateFormat",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "startDate" to TableInfo.Column(
                "startDate",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "minimumDate" to TableInfo.Column(
                "minimumDate",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "maximumDate" to TableInfo.Column(
                "maximumDate",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "inputType" to TableInfo.Column(
                "inputType",
                "TEXT",
                true,
                0,
                null,
                1
            )
        )
        val existingForeignKeys73 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseSingleInputSection",
                "CASCADE",
                "CASCADE",
                listOf("parentSectionId"),
                listOf("id")
            )
        )
        val info78 = TableInfo("DatabaseDatePickerInput", existingColumnsMap73, existingForeignKeys73, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseDatePickerInput_parentSectionId", false, listOf("parentSectionId"), listOf("ASC"))))
        val info79 = TableInfo.read(connection, "DatabaseDatePickerInput")
        if (info78 != info79) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseDatePickerInput(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput).\n Expected:\n" +
                info78 + "\n Found:\n" + info79)
        }
        val existingColumnsMap76 = mapOf(
            "parentSectionId" to TableInfo.Column(
                "parentSectionId",
                "INTEGER",
                true,
                2,
                null,
                1
            ),
            "id" to TableInfo.Column(
                "id",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "label" to TableInfo.Column(
                "label",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "hintText" to TableInfo.Column(
                "hintText",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "required" to TableInfo.Column(
                "required",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "textInputType" to TableInfo.Column(
                "textInputType",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "placeholder" to TableInfo.Column(
                "placeholder",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "prefixText" to TableInfo.Column(
                "prefixText",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "maximumCharacterCount" to TableInfo.Column(
                "maximumCharacterCount",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "textContentType" to TableInfo.Column(
                "textContentType",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "keyboardType" to TableInfo.Column(
                "keyboardType",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "inputType" to TableInfo.Column(
                "inputType",
                "TEXT",
                true,
                0,
                null,
                1
            )
        )
        val existingForeignKeys76 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseSingleInputSection",
                "CASCADE",
                "CASCADE",
                listOf("parentSectionId"),
                listOf("id")
            )
        )
        val info81 = TableInfo("DatabaseTextInput", existingColumnsMap76, existingForeignKeys76, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseTextInput_parentSectionId", false, listOf("parentSectionId"), listOf("ASC"))))
        val info82 = TableInfo.read(connection, "DatabaseTextInput")
        if (info81 != info82) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseTextInput(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput).\n Expected:\n" +
                info81 + "\n Found:\n" + info82)
        }
        val existingColumnsMap79 = mapOf(
            "parentSectionId" to TableInfo.Column(
                "parentSectionId",
                "INTEGER",
                true,
                1,
                null,
                1
            ),
            "parentId" to TableInfo.Column(
                "parentId",
                "TEXT",
                true,
                2,
                null,
                1
            )
        )
        // The parent column is DatabaseSelectInput.parentSectionId, not the select input's own id.
        val existingForeignKeys79 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseSelectInput",
                "CASCADE",
                "CASCADE",
                listOf("parentSectionId"),
                listOf("parentSectionId")
            )
        )
        val info84 = TableInfo("DatabaseFormOptionItemCrossRef", existingColumnsMap79, existingForeignKeys79, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseFormOptionItemCrossRef_parentId", false, listOf("parentId"), listOf("ASC"))))
        val info85 = TableInfo.read(connection, "DatabaseFormOptionItemCrossRef")
        if (info84 != info85) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseFormOptionItemCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef).\n Expected:\n" +
                info84 + "\n Found:\n" + info85)
        }
        val existingColumnsMap82 = mapOf(
            "id" to TableInfo.Column(
                "id",
                "INTEGER",
                true,
                1,
                null,
                1
            ),
            "optionId" to TableInfo.Column(
                "optionId",
                "TEXT",
                true,
                2,
                null,
                1
            )
        )
        // id is both key position 1 and the child column of the foreign key into
        // DatabaseInputValue.
        val existingForeignKeys82 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseInputValue",
                "CASCADE",
                "CASCADE",
                listOf("id"),
                listOf("id")
            )
        )
        val info87 = TableInfo("DatabaseFormOptionItemSelectionCrossRef", existingColumnsMap82, existingForeignKeys82, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseFormOptionItemSelectionCrossRef_optionId", false, listOf("optionId"), listOf("ASC"))))
        val info88 = TableInfo.read(connection, "DatabaseFormOptionItemSelectionCrossRef")
        if (info87 != info88) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseFormOptionItemSelectionCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef).\n Expected:\n" +
                info87 + "\n Found:\n" + info88)
        }
        val existingColumnsMap85 = mapOf(
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "resultType" to TableInfo.Column(
                "resultType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "formTitle" to TableInfo.Column(
                "formTitle",
                "TEXT",
                false,
                0,
                null,
                1
            )
        )
        val existingForeignKeys85 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseMessage",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("entryId")
            )
        )
        val info90 = TableInfo("DatabaseFormResponse", existingColumnsMap85, existingForeignKeys85, LinkedHashSet<TableInfo.Index>())
        val info91 = TableInfo.read(connection, "DatabaseFormResponse")
        if (info90 != info91) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseFormResponse(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse).\n Expected:\n" +
                info90 + "\n Found:\n" + info91)
        }
        val existingColumnsMap88 = mapOf(
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "errorType" to TableInfo.Column(
                "errorType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "errorMessage" to TableInfo.Column(
                "errorMessage",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "errorCode" to TableInfo.Column(
                "errorCode",
                "TEXT",
                false,
                0,
                null,
                1
            )
        )
        val existingForeignKeys88 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseFormResponse",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("parentEntryId")
            )
        )
        // DatabaseFormError, like DatabaseRecordResult below, declares no indexes. Its foreign-key
        // column is the primary key, which SQLite indexes already.
        val info93 = TableInfo("DatabaseFormError", existingColumnsMap88, existingForeignKeys88, LinkedHashSet<TableInfo.Index>())
        val info94 = TableInfo.read(connection, "DatabaseFormError")
        if (info93 != info94) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseFormError(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError).\n Expected:\n" +
                info93 + "\n Found:\n" + info94)
        }
        val existingColumnsMap91 = mapOf(
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "recordReferenceId" to TableInfo.Column(
                "recordReferenceId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "isCreated" to TableInfo.Column(
                "isCreated",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "resultMessage" to TableInfo.Column(
                "resultMessage",
                "TEXT",
                false,
                0,
                null,
                1
            )
        )
        val existingForeignKeys91 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseFormResponse",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("parentEntryId")
            )
        )
        val info96 = TableInfo("DatabaseRecordResult", existingColumnsMap91, existingForeignKeys91, LinkedHashSet<TableInfo.Index>())
        val info97 = TableInfo.read(connection, "DatabaseRecordResult")
        if (info96 != info97) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseRecordResult(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult).\n Expected:\n" +
                info96 + "\n Found:\n" + info97)
        }
        val existingColumnsMap94 = mapOf(
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "inputValueType" to TableInfo.Column(
                "inputValueType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "inputValueId" to TableInfo.Column(
                "inputValueId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "inputValueLabel" to TableInfo.Column(
                "inputValueLabel",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "valueType" to TableInfo.Column(
                "valueType",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "value" to TableInfo.Column(
                "value",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "id" to TableInfo.Column(
                "id",
                "INTEGER",
                true,
                1,
                null,
                1
            )
        )
        val existingForeignKeys94 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseFormResponse",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("parentEntryId")
            )
        )
        val info99 = TableInfo("DatabaseInputValue", existingColumnsMap94, existingForeignKeys94, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseInputValue_parentEntryId", false, listOf("parentEntryId"), listOf("ASC"))))
        val info100 = TableInfo.read(connection, "DatabaseInputValue")
        if (info99 != info100) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseInputValue(com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue).\n Expected:\n" +
                info99 + "\n Found:\n" + info100)
        }
        val existingColumnsMap97 = mapOf<String, TableInfo.Column>(
            "parentEntryId" to TableInfo.Column("parentEntryId", "TEXT", true, 1, null, 1)
        )
        val existingForeignKeys97 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseMessage",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("entryId")
            )
        )
        val info102 = TableInfo("DatabaseCarousel", existingColumnsMap97, existingForeignKeys97, LinkedHashSet<TableInfo.Index>())
        val info103 = TableInfo.read(connection, "DatabaseCarousel")
        if (info102 != info103) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseCarousel(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel).\n Expected:\n" +
                info102 + "\n Found:\n" + info103)
        }
        val existingColumnsMap100 = mapOf(
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "title" to TableInfo.Column(
                "title",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "subTitle" to TableInfo.Column(
                "subTitle",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "imageId" to TableInfo.Column(
                "imageId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "itemId" to TableInfo.Column(
                "itemId",
                "INTEGER",
                true,
                1,
                null,
                1
            )
        )
        val existingForeignKeys100 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseCarousel",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("parentEntryId")
            )
        )
        val info105 = TableInfo("DatabaseItemWithInteractions", existingColumnsMap100, existingForeignKeys100, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseItemWithInteractions_parentEntryId", false, listOf("parentEntryId"), listOf("ASC"))))
        val info106 = TableInfo.read(connection, "DatabaseItemWithInteractions")
        if (info105 != info106) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseItemWithInteractions(com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions).\n Expected:\n" +
                info105 + "\n Found:\n" + info106)
        }
        val existingColumnsMap103 = mapOf(
            "itemId" to TableInfo.Column(
                "itemId",
                "INTEGER",
                true,
                1,
                null,
                1
            ),
            "parentId" to TableInfo.Column(
                "parentId",
                "TEXT",
                true,
                2,
                null,
                1
            )
        )
        val existingForeignKeys103 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseItemWithInteractions",
                "CASCADE",
                "CASCADE",
                listOf("itemId"),
                listOf("itemId")
            )
        )
        val info108 = TableInfo("DatabaseItemWithInteractionsCrossRef", existingColumnsMap103, existingForeignKeys103, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseItemWithInteractionsCrossRef_parentId", false, listOf("parentId"), listOf("ASC"))))
        val info109 = TableInfo.read(connection, "DatabaseItemWithInteractionsCrossRef")
        if (info108 != info109) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseItemWithInteractionsCrossRef(com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef).\n Expected:\n" +
                info108 + "\n Found:\n" + info109)
        }
        // targetMessageIdentifier is position 1 and sequenceNumber position 2, following PRIMARY
        // KEY(targetMessageIdentifier, sequenceNumber).
        val existingColumnsMap106 = mapOf(
            "tokenType" to TableInfo.Column(
                "tokenType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "sequenceNumber" to TableInfo.Column(
                "sequenceNumber",
                "INTEGER",
                true,
                2,
                null,
                1
            ),
            "timestamp" to TableInfo.Column(
                "timestamp",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "targetMessageIdentifier" to TableInfo.Column(
                "targetMessageIdentifier",
                "TEXT",
                true,
                1,
                null,
                1
            ),
            "text" to TableInfo.Column(
                "text",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "valid" to TableInfo.Column(
                "valid",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "reason" to TableInfo.Column(
                "reason",
                "TEXT",
                false,
                0,
                null,
                1
            )
        )
        // The parent column is identifier, not entryId. This foreign key only holds while
        // DatabaseConversationEntry keeps its unique identifier index, which the
        // DatabaseConversationEntry check above also requires.
        val existingForeignKeys106 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseConversationEntry",
                "CASCADE",
                "CASCADE",
                listOf("targetMessageIdentifier"),
                listOf("identifier")
            )
        )
        val info111 = TableInfo("DatabaseStreamingToken", existingColumnsMap106, existingForeignKeys106, LinkedHashSet<TableInfo.Index>())
        val info112 = TableInfo.read(connection, "DatabaseStreamingToken")
        if (info111 != info112) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseStreamingToken(com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken).\n Expected:\n" +
                info111 + "\n Found:\n" + info112)
        }
        val existingColumnsMap109 = mapOf(
            "parentEntryId" to TableInfo.Column(
                "parentEntryId",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "id" to TableInfo.Column(
                "id",
                "INTEGER",
                true,
                1,
                null,
                1
            )
        )
        val existingForeignKeys109 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseMessage",
                "CASCADE",
                "CASCADE",
                listOf("parentEntryId"),
                listOf("entryId")
            )
        )
        val info114 = TableInfo("DatabaseCitation", existingColumnsMap109, existingForeignKeys109, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseCitation_parentEntryId", false, listOf("parentEntryId"), listOf("ASC"))))
        val info115 = TableInfo.read(connection, "DatabaseCitation")
        if (info114 != info115) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseCitation(com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation).\n Expected:\n" +
                info114 + "\n Found:\n" + info115)
        }
        val existingColumnsMap112 = mapOf(
            "parentId" to TableInfo.Column(
                "parentId",
                "INTEGER",
                true,
                1,
                null,
                1
            ),
            "citedReferenceType" to TableInfo.Column(
                "citedReferenceType",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "url" to TableInfo.Column(
                "url",
                "TEXT",
                true,
                0,
                null,
                1
            ),
            "recordId" to TableInfo.Column(
                "recordId",
                "TEXT",
                false,
                0,
                null,
                1
            ),
            "label" to TableInfo.Column(
                "label",
                "TEXT",
                false,
                0,
                null,
                1
            )
        )
        val existingForeignKeys112 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseCitation",
                "CASCADE",
                "CASCADE",
                listOf("parentId"),
                listOf("id")
            )
        )
        val info117 = TableInfo("DatabaseCitedReference", existingColumnsMap112, existingForeignKeys112, LinkedHashSet<TableInfo.Index>())
        val info118 = TableInfo.read(connection, "DatabaseCitedReference")
        if (info117 != info118) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseCitedReference(com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference).\n Expected:\n" +
                info117 + "\n Found:\n" + info118)
        }
        val existingColumnsMap115 = mapOf(
            "parentId" to TableInfo.Column(
                "parentId",
                "INTEGER",
                true,
                1,
                null,
                1
            ),
            "citedDetailsType" to TableInfo.Column(
                "citedDetailsType",
                "TEXT",
                true,
                0,
                null,
                1
            )
        )
        val existingForeignKeys115 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseCitation",
                "CASCADE",
                "CASCADE",
                listOf("parentId"),
                listOf("id")
            )
        )
        val info120 = TableInfo("DatabaseCitedDetails", existingColumnsMap115, existingForeignKeys115, LinkedHashSet<TableInfo.Index>())
        val info121 = TableInfo.read(connection, "DatabaseCitedDetails")
        if (info120 != info121) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseCitedDetails(com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails).\n Expected:\n" +
                info120 + "\n Found:\n" + info121)
        }
        // parentId is 0 here, unlike in DatabaseCitedReference and DatabaseCitedDetails where it
        // is the key. Inline metadata rows have their own AUTOINCREMENT id, and many of them may
        // share one parentId.
        val existingColumnsMap118 = mapOf(
            "parentId" to TableInfo.Column(
                "parentId",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "citedLocationOffset" to TableInfo.Column(
                "citedLocationOffset",
                "INTEGER",
                true,
                0,
                null,
                1
            ),
            "id" to TableInfo.Column(
                "id",
                "INTEGER",
                true,
                1,
                null,
                1
            ),
            "claimStartOffset" to TableInfo.Column(
                "claimStartOffset",
                "INTEGER",
                false,
                0,
                null,
                1
            ),
            "claimEndOffset" to TableInfo.Column(
                "claimEndOffset",
                "INTEGER",
                false,
                0,
                null,
                1
            )
        )
        // The parent column is DatabaseCitedDetails.parentId, that table's primary key.
        val existingForeignKeys118 = mutableSetOf<TableInfo.ForeignKey>(
            TableInfo.ForeignKey(
                "DatabaseCitedDetails",
                "CASCADE",
                "CASCADE",
                listOf("parentId"),
                listOf("parentId")
            )
        )
        val info123 = TableInfo("DatabaseCitedInlineMetadata", existingColumnsMap118, existingForeignKeys118, mutableSetOf<TableInfo.Index>(TableInfo.Index("index_DatabaseCitedInlineMetadata_parentId", false, listOf("parentId"), listOf("ASC"))))
        val info124 = TableInfo.read(connection, "DatabaseCitedInlineMetadata")
        if (info123 != info124) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseCitedInlineMetadata(com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata).\n Expected:\n" +
                info123 + "\n Found:\n" + info124)
        }
        // Views are compared by name and by the exact CREATE VIEW text SQLite stored. This string
        // must match the one in createAllTables character for character, including newlines and
        // runs of spaces; reformatting only one copy fails validation.
        val info125 = ViewInfo("DatabaseActiveParticipant", "CREATE VIEW `DatabaseActiveParticipant` AS SELECT conversationId, subject, operation, entryId, MAX(transcriptedTimestamp) as transcriptedTimestamp FROM DatabaseEntriesParticipantCrossRef\n\n        INNER JOIN(SELECT unitId as parentUnitId, operation, entryId FROM DatabaseEntries)\n            ON unitId = parentUnitId\n\n            INNER JOIN(SELECT conversationId, entryId as parentEntryId, transcriptedTimestamp, entryType FROM DatabaseConversationEntry)\n            ON entryId = parentEntryId AND entryType = 'ParticipantChanged'\n\n        GROUP BY conversationId, subject\n        HAVING operation = 'Add'\n        ORDER BY transcriptedTimestamp ASC")
        val info126 = ViewInfo.read(connection, "DatabaseActiveParticipant")
        if (info125 != info126) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseActiveParticipant(com.salesforce.android.smi.database.room.model.views.DatabaseActiveParticipant).\n Expected:\n" + info125 + "\n Found:\n" + info126)
        }
        // Same exact-text rule. A change to this view means updating the string in both places
        // and, for existing files, recreating the view in a migration, because createAllTables
        // only runs on a new database.
        val info127 = ViewInfo("DatabaseChoicesResponse", "CREATE VIEW `DatabaseChoicesResponse` AS SELECT DatabaseOptionItemCrossRef.entryId as entryId, DatabaseOptionItemCrossRef.optionId as optionId, originalEntryId FROM DatabaseOptionItemCrossRef\n        INNER JOIN(SELECT entryId as parentEntryId FROM DatabaseConversationEntry) ON entryId = parentEntryId\n            INNER JOIN(SELECT entryId as messageEntryId, inReplyToMessageId FROM DatabaseMessage) ON parentEntryId = messageEntryId\n\n                INNER JOIN(SELECT entryId as originalEntryId, identifier FROM DatabaseConversationEntry) ON inReplyToMessageId = identifier")
        val info128 = ViewInfo.read(connection, "DatabaseChoicesResponse")
        if (info127 != info128) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseChoicesResponse(com.salesforce.android.smi.database.room.model.views.DatabaseChoicesResponse).\n Expected:\n" + info127 + "\n Found:\n" + info128)
        }
        // Same exact-text rule. The escaped quotes around Message and System in this Kotlin string
        // stand for the plain double quotes stored in the view text.
        val info129 = ViewInfo("DatabaseUnreadMessageConversationEntries", "CREATE VIEW `DatabaseUnreadMessageConversationEntries` AS SELECT ce.conversationId, ce.entryId FROM DatabaseConversationEntry as ce\n            INNER JOIN DatabaseConversationEntryParticipantCrossRef as cep ON cep.entryId = ce.entryId\n            INNER JOIN DatabaseParticipant as p ON p.subject = cep.subject AND p.isLocal = 0 AND p.role != \"System\"\n            INNER JOIN DatabaseConversation as c ON c.identifier =  ce.conversationId\n\n        WHERE ce.entryType = \"Message\" AND ce.transcriptedTimestamp > COALESCE(\n            (SELECT transcriptedTimestamp FROM DatabaseConversationEntry as cew WHERE cew.identifier = c.inboundHighWatermarkEntryId),-1)")
        val info130 = ViewInfo.read(connection, "DatabaseUnreadMessageConversationEntries")
        if (info129 != info130) {
            return RoomOpenDelegate.ValidationResult(false, "DatabaseUnreadMessageConversationEntries(com.salesforce.android.smi.database.room.model.views.DatabaseUnreadMessageConversationEntries).\n Expected:\n" + info129 + "\n Found:\n" + info130)
        }
        // Reached only when every table and view above has matched.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
