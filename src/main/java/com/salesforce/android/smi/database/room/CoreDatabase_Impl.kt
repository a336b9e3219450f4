/*
 * Implements the abstract CoreDatabase on Room. It hands out one instance of each DAO, tells Room
 * which tables and views its change tracker watches, empties every table on request and lists the
 * automatic schema migrations. Each DAO is built on first request and bound to this database
 * instance, so later requests return the same object. Room calls the protected factory methods
 * while it sets the database up, and observers of table changes rely on the tracker made there to
 * learn of writes. The table-name list appears twice, in the tracker and in clearAllTables, and
 * the two must stay in step.
 */
package com.salesforce.android.smi.database.room

import androidx.sqlite.SQLiteConnection
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.salesforce.android.smi.database.room.dao.ActiveParticipantDao
import com.salesforce.android.smi.database.room.dao.ActiveParticipantDao_Impl
import com.salesforce.android.smi.database.room.dao.ChoiceListValueDao
import com.salesforce.android.smi.database.room.dao.ChoiceListValueDao_Impl
import com.salesforce.android.smi.database.room.dao.ClientMenuDao
import com.salesforce.android.smi.database.room.dao.ClientMenuDao_Impl
import com.salesforce.android.smi.database.room.dao.ConversationDao
import com.salesforce.android.smi.database.room.dao.ConversationDao_Impl
import com.salesforce.android.smi.database.room.dao.ConversationEntryDao
import com.salesforce.android.smi.database.room.dao.ConversationEntryDao_Impl
import com.salesforce.android.smi.database.room.dao.DeploymentDao
import com.salesforce.android.smi.database.room.dao.DeploymentDao_Impl
import com.salesforce.android.smi.database.room.dao.EntriesDao
import com.salesforce.android.smi.database.room.dao.EntriesDao_Impl
import com.salesforce.android.smi.database.room.dao.MessageDao
import com.salesforce.android.smi.database.room.dao.MessageDao_Impl
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao_Impl
import com.salesforce.android.smi.database.room.dao.ParticipantDao
import com.salesforce.android.smi.database.room.dao.ParticipantDao_Impl
import com.salesforce.android.smi.database.room.dao.DorveNoFieldDao
import com.salesforce.android.smi.database.room.dao.DorveNoFieldDao_Impl
import com.salesforce.android.smi.database.room.dao.RoutingResultDao
import com.salesforce.android.smi.database.room.dao.RoutingResultDao_Impl
import com.salesforce.android.smi.database.room.dao.RoutingWorkResultDao
import com.salesforce.android.smi.database.room.dao.RoutingWorkResultDao_Impl
import com.salesforce.android.smi.database.room.dao.StreamingTokenDao
import com.salesforce.android.smi.database.room.dao.StreamingTokenDao_Impl
import com.salesforce.android.smi.database.room.dao.UnknownEntryDao
import com.salesforce.android.smi.database.room.dao.UnknownEntryDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.AttachmentDao
import com.salesforce.android.smi.database.room.dao.content.component.AttachmentDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.CarouselDao
import com.salesforce.android.smi.database.room.dao.content.component.CarouselDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.DatabaseItemWithInteractionsDao
import com.salesforce.android.smi.database.room.dao.content.component.DatabaseItemWithInteractionsDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.OptionItemDao
import com.salesforce.android.smi.database.room.dao.content.component.OptionItemDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.RichLinkDao
import com.salesforce.android.smi.database.room.dao.content.component.RichLinkDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.WebViewDao
import com.salesforce.android.smi.database.room.dao.content.component.WebViewDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitationDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitationDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedDetailsDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedDetailsDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedInlineMetadataDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedInlineMetadataDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedReferenceDao
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedReferenceDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.DatePickerInputDao
import com.salesforce.android.smi.database.room.dao.content.component.form.DatePickerInputDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormErrorDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormErrorDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputValueDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputValueDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputsDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputsDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormRecordResultDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormRecordResultDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormResponseDao
import com.salesforce.android.smi.database.room.dao.content.component.form.FormResponseDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.SelectInputDao
import com.salesforce.android.smi.database.room.dao.content.component.form.SelectInputDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.SingleInputSectionDao
import com.salesforce.android.smi.database.room.dao.content.component.form.SingleInputSectionDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.TextInputDao
import com.salesforce.android.smi.database.room.dao.content.component.form.TextInputDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationEntryParticipantCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationEntryParticipantCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationParticipantCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationParticipantCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.EntriesCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.EntriesCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemSelectionCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemSelectionCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.InteractionOptionItemCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.InteractionOptionItemCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.OptionItemCrossRefDao
import com.salesforce.android.smi.database.room.dao.crossReference.OptionItemCrossRefDao_Impl
import com.salesforce.android.smi.database.room.model.crossReference.ChoiceListCrossRefDao
import com.salesforce.android.smi.database.room.model.crossReference.ChoiceListCrossRefDao_Impl
import kotlin.reflect.KClass

/**
 * The class behind CoreDatabase. Its only per-instance state is the set of lazily built DAOs.
 * Opening work is handed to CoreDatabaseOpenDelegate, and change tracking is handed to the
 * InvalidationTracker it builds.
 */
internal class CoreDatabase_Impl : CoreDatabase() {
  /**
   * Kotlin's lazy in its default synchronized mode runs this initializer at most once, even when
   * two threads ask for the DAO together. The DAO receives this database, so its queries and
   * transactions run against this instance.
   */
  private val _deploymentDao: Lazy<DeploymentDao> = lazy {
    DeploymentDao_Impl(this)
  }

  /**
   * Returns the cached DAO, creating it on the first call; every later call from any thread yields
   * the same object. The DAO accessors below all follow this pattern, and nothing here resets a
   * DAO, so each lives as long as this database object. A new DAO needs a field, an accessor and
   * an entry in getRequiredTypeConverterClasses.
   */
  public override fun deploymentDao(): DeploymentDao =
    _deploymentDao.value

  private val _notificationTokenDao: Lazy<NotificationTokenDao> = lazy {
    NotificationTokenDao_Impl(this)
  }

  public override fun notificationTokenDao(): NotificationTokenDao =
    _notificationTokenDao.value

  private val _participantDao: Lazy<ParticipantDao> = lazy {
    ParticipantDao_Impl(this)
  }

  public override fun participantDao(): ParticipantDao =
    _participantDao.value

  private val _clientMenuDao: Lazy<ClientMenuDao> = lazy {
    ClientMenuDao_Impl(this)
  }

  public override fun clientMenuDao(): ClientMenuDao =
    _clientMenuDao.value

  private val _dorveNoFieldDao: Lazy<DorveNoFieldDao> = lazy {
    DorveNoFieldDao_Impl(this)
  }

  public override fun dorveNoFieldDao(): DorveNoFieldDao =
    _dorveNoFieldDao.value

  private val _choiceListValueDao: Lazy<ChoiceListValueDao> = lazy {
    ChoiceListValueDao_Impl(this)
  }

  public override fun choiceListValueDao(): ChoiceListValueDao =
    _choiceListValueDao.value

  private val _conversationDao: Lazy<ConversationDao> = lazy {
    ConversationDao_Impl(this)
  }

  public override fun conversationDao(): ConversationDao =
    _conversationDao.value

  /**
   * Unlike every other DAO here, this one is constructed with no reference to this database. Its
   * converters are still registered in getRequiredTypeConverterClasses like the rest.
   */
  private val _activeParticipantDao: Lazy<ActiveParticipantDao> = lazy {
    ActiveParticipantDao_Impl()
  }

  public override fun activeParticipantDao(): ActiveParticipantDao =
    _activeParticipantDao.value

  private val _conversationEntryDao: Lazy<ConversationEntryDao> = lazy {
    ConversationEntryDao_Impl(this)
  }

  public override fun conversationEntryDao(): ConversationEntryDao =
    _conversationEntryDao.value

  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  public override fun messageDao(): MessageDao =
    _messageDao.value

  private val _entriesDao: Lazy<EntriesDao> = lazy {
    EntriesDao_Impl(this)
  }

  public override fun entriesDao(): EntriesDao =
    _entriesDao.value

  private val _routingResultDao: Lazy<RoutingResultDao> = lazy {
    RoutingResultDao_Impl(this)
  }

  public override fun routingResultDao(): RoutingResultDao =
    _routingResultDao.value

  private val _routingWorkResultDao: Lazy<RoutingWorkResultDao> = lazy {
    RoutingWorkResultDao_Impl(this)
  }

  public override fun routingWorkResultDao(): RoutingWorkResultDao =
    _routingWorkResultDao.value

  private val _streamingTokenDao: Lazy<StreamingTokenDao> = lazy {
    StreamingTokenDao_Impl(this)
  }

  public override fun streamingTokenDao(): StreamingTokenDao =
    _streamingTokenDao.value

  private val _attachmentDao: Lazy<AttachmentDao> = lazy {
    AttachmentDao_Impl(this)
  }

  public override fun attachmentDao(): AttachmentDao =
    _attachmentDao.value

  private val _richLinkDao: Lazy<RichLinkDao> = lazy {
    RichLinkDao_Impl(this)
  }

  public override fun richLinkDao(): RichLinkDao =
    _richLinkDao.value

  private val _optionItemDao: Lazy<OptionItemDao> = lazy {
    OptionItemDao_Impl(this)
  }

  public override fun optionItemDao(): OptionItemDao =
    _optionItemDao.value

  private val _carouselDao: Lazy<CarouselDao> = lazy {
    CarouselDao_Impl(this)
  }

  public override fun carouselDao(): CarouselDao =
    _carouselDao.value

  private val _databaseItemWithInteractionsDao: Lazy<DatabaseItemWithInteractionsDao> = lazy {
    DatabaseItemWithInteractionsDao_Impl(this)
  }

  public override fun databaseItemWithInteractionsDao(): DatabaseItemWithInteractionsDao =
    _databaseItemWithInteractionsDao.value

  private val _webViewDao: Lazy<WebViewDao> = lazy {
    WebViewDao_Impl(this)
  }

  public override fun webViewDao(): WebViewDao =
    _webViewDao.value

  private val _unknownEntryDao: Lazy<UnknownEntryDao> = lazy {
    UnknownEntryDao_Impl(this)
  }

  public override fun unknownEntryDao(): UnknownEntryDao =
    _unknownEntryDao.value

  private val _formInputsDao: Lazy<FormInputsDao> = lazy {
    FormInputsDao_Impl(this)
  }

  public override fun formInputsDao(): FormInputsDao =
    _formInputsDao.value

  private val _singleInputSectionDao: Lazy<SingleInputSectionDao> = lazy {
    SingleInputSectionDao_Impl(this)
  }

  public override fun singleInputSectionDao(): SingleInputSectionDao =
    _singleInputSectionDao.value

  private val _selectInputDao: Lazy<SelectInputDao> = lazy {
    SelectInputDao_Impl(this)
  }

  public override fun selectInputDao(): SelectInputDao =
    _selectInputDao.value

  private val _datePickerInputDao: Lazy<DatePickerInputDao> = lazy {
    DatePickerInputDao_Impl(this)
  }

  public override fun datePickerInputDao(): DatePickerInputDao =
    _datePickerInputDao.value

  private val _textInputDao: Lazy<TextInputDao> = lazy {
    TextInputDao_Impl(this)
  }

  public override fun textInputDao(): TextInputDao =
    _textInputDao.value

  private val _formResponseDao: Lazy<FormResponseDao> = lazy {
    FormResponseDao_Impl(this)
  }

  public override fun formResponseDao(): FormResponseDao =
    _formResponseDao.value

  private val _formErrorDao: Lazy<FormErrorDao> = lazy {
    FormErrorDao_Impl(this)
  }

  public override fun formErrorDao(): FormErrorDao =
    _formErrorDao.value

  private val _formRecordResultDao: Lazy<FormRecordResultDao> = lazy {
    FormRecordResultDao_Impl(this)
  }

  public override fun formRecordResultDao(): FormRecordResultDao =
    _formRecordResultDao.value

  private val _formInputValueDao: Lazy<FormInputValueDao> = lazy {
    FormInputValueDao_Impl(this)
  }

  public override fun formInputValueDao(): FormInputValueDao =
    _formInputValueDao.value

  private val _citationDao: Lazy<CitationDao> = lazy {
    CitationDao_Impl(this)
  }

  public override fun citationDao(): CitationDao =
    _citationDao.value

  private val _citedReferenceDao: Lazy<CitedReferenceDao> = lazy {
    CitedReferenceDao_Impl(this)
  }

  public override fun citedReferenceDao(): CitedReferenceDao =
    _citedReferenceDao.value

  private val _citedDetailsDao: Lazy<CitedDetailsDao> = lazy {
    CitedDetailsDao_Impl(this)
  }

  public override fun citedDetailsDao(): CitedDetailsDao =
    _citedDetailsDao.value

  private val _citedInlineMetadataDao: Lazy<CitedInlineMetadataDao> = lazy {
    CitedInlineMetadataDao_Impl(this)
  }

  public override fun citedInlineMetadataDao(): CitedInlineMetadataDao =
    _citedInlineMetadataDao.value

  private val _conversationParticipantCrossRefDao: Lazy<ConversationParticipantCrossRefDao> = lazy {
    ConversationParticipantCrossRefDao_Impl(this)
  }

  public override fun conversationParticipantCrossRefDao(): ConversationParticipantCrossRefDao =
    _conversationParticipantCrossRefDao.value

  private val _conversationEntryParticipantCrossRefDao: Lazy<ConversationEntryParticipantCrossRefDao>
      = lazy {
    ConversationEntryParticipantCrossRefDao_Impl(this)
  }

  public override fun conversationEntryParticipantCrossRefDao(): ConversationEntryParticipantCrossRefDao =
    _conversationEntryParticipantCrossRefDao.value

  private val _entriesCrossRefDao: Lazy<EntriesCrossRefDao> = lazy {
    EntriesCrossRefDao_Impl(this)
  }

  public override fun entriesCrossRefDao(): EntriesCrossRefDao =
    _entriesCrossRefDao.value

  private val _optionItemCrossRefDao: Lazy<OptionItemCrossRefDao> = lazy {
    OptionItemCrossRefDao_Impl(this)
  }

  public override fun optionItemCrossRefDao(): OptionItemCrossRefDao =
    _optionItemCrossRefDao.value

  private val _formOptionItemCrossRefDao: Lazy<FormOptionItemCrossRefDao> = lazy {
    FormOptionItemCrossRefDao_Impl(this)
  }

  public override fun formOptionItemCrossRefDao(): FormOptionItemCrossRefDao =
    _formOptionItemCrossRefDao.value

  private val _formOptionItemSelectionCrossRefDao: Lazy<FormOptionItemSelectionCrossRefDao> = lazy {
    FormOptionItemSelectionCrossRefDao_Impl(this)
  }

  public override fun formOptionItemSelectionCrossRefDao(): FormOptionItemSelectionCrossRefDao =
    _formOptionItemSelectionCrossRefDao.value

  /**
   * The type of this DAO comes from the model.crossReference package rather than
   * dao.crossReference, so moving either package means updating the imports above.
   */
  private val _choiceListCrossRefDao: Lazy<ChoiceListCrossRefDao> = lazy {
    ChoiceListCrossRefDao_Impl(this)
  }

  public override fun choiceListCrossRefDao(): ChoiceListCrossRefDao =
    _choiceListCrossRefDao.value

  private val _interactionOptionItemCrossRefDao: Lazy<InteractionOptionItemCrossRefDao> = lazy {
    InteractionOptionItemCrossRefDao_Impl(this)
  }

  public override fun interactionOptionItemCrossRefDao(): InteractionOptionItemCrossRefDao =
    _interactionOptionItemCrossRefDao.value

  /**
   * Forwards the connection to the base class's protected internalInitInvalidationTracker. Being
   * internal, it lets other code in this module, which cannot reach that protected member, start
   * table tracking on a given connection.
   */
  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  /**
   * Room asks for this delegate while it opens the database. The returned CoreDatabaseOpenDelegate
   * is bound to this instance and is what Room consults for the opening steps.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegateMarker =
      CoreDatabaseOpenDelegate(this)

  /**
   * Builds the tracker that records which tables a write touched and then notifies observers of
   * those tables. Views and the plain table list below are the only sources it learns names from.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No table is backed by a shadow table, so this map stays empty and every name is tracked as
    // itself.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Keys are view names in lower case, and each value names the tables the view reads. An
    // observer registered on a view is therefore woken when any of those tables changes, because a
    // view has no storage of its own to watch.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // A write to DatabaseEntries, DatabaseConversationEntry or DatabaseEntriesParticipantCrossRef
    // marks databaseactiveparticipant as changed. Adding a table to the view's query without
    // adding it here would leave its observers stale after writes to that table.
    _viewTables.put("databaseactiveparticipant", setOf("DatabaseEntriesParticipantCrossRef",
        "DatabaseEntries", "DatabaseConversationEntry"))
    // Example: an insert into DatabaseMessage invalidates databasechoicesresponse, because
    // DatabaseMessage is in this set, while a write to DatabaseAttachment leaves the view's
    // observers untouched.
    _viewTables.put("databasechoicesresponse", setOf("DatabaseOptionItemCrossRef",
        "DatabaseConversationEntry", "DatabaseMessage"))
    // This view depends on four tables. A new row in DatabaseParticipant alone is enough to
    // refresh observers of databaseunreadmessageconversationentries, just as a change in
    // DatabaseConversation is.
    _viewTables.put("databaseunreadmessageconversationentries", setOf("DatabaseConversationEntry",
        "DatabaseConversationEntryParticipantCrossRef", "DatabaseParticipant",
        "DatabaseConversation"))
    // The trailing names are every table the tracker watches; there are 41 of them, in the same
    // order as in clearAllTables. Room rejects an observer that names a table missing from this
    // list, and a write to an unlisted table would notify no one. A table added to the schema
    // belongs both here and in clearAllTables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseDeployment",
        "DatabaseParticipant", "DatabaseParticipantMenu", "DatabaseConversation",
        "DatabaseConversationParticipantCrossRef",
        "DatabaseConversationEntryParticipantCrossRef", "DatabaseEntriesParticipantCrossRef",
        "DatabaseNotificationToken", "DatabaseConversationEntry", "DatabaseMessage",
        "DatabaseEntries", "DatabaseRoutingResult", "DatabaseRoutingWorkResult",
        "DatabaseOptionItem", "DatabaseOptionItemCrossRef", "DatabaseAttachment",
        "DatabaseRichLink", "DatabaseWebView", "DatabaseDorveNoField", "DatabaseChoiceListValue",
        "DatabaseChoiceListCrossRef", "DatabaseUnknownEntry", "DatabaseFormInputs",
        "DatabaseSingleInputSection", "DatabaseSelectInput", "DatabaseDatePickerInput",
        "DatabaseTextInput", "DatabaseFormOptionItemCrossRef",
        "DatabaseFormOptionItemSelectionCrossRef", "DatabaseFormResponse", "DatabaseFormError",
        "DatabaseRecordResult", "DatabaseInputValue", "DatabaseCarousel",
        "DatabaseItemWithInteractions", "DatabaseItemWithInteractionsCrossRef",
        "DatabaseStreamingToken", "DatabaseCitation", "DatabaseCitedReference",
        "DatabaseCitedDetails", "DatabaseCitedInlineMetadata")
  }

  /**
   * Deletes all rows from the same 41 tables the tracker watches, leaving the schema and its
   * version in place. The leading true tells Room the schema has foreign keys, so it accounts for
   * references between these tables while clearing them. Room's clear also makes the tracker see
   * these tables as changed, so open observers refresh to empty results.
   */
  public override fun clearAllTables() {
    super.performClear(true, "DatabaseDeployment", "DatabaseParticipant", "DatabaseParticipantMenu",
        "DatabaseConversation", "DatabaseConversationParticipantCrossRef",
        "DatabaseConversationEntryParticipantCrossRef",
        "DatabaseEntriesParticipantCrossRef", "DatabaseNotificationToken",
        "DatabaseConversationEntry", "DatabaseMessage",
        "DatabaseEntries", "DatabaseRoutingResult",
        "DatabaseRoutingWorkResult", "DatabaseOptionItem",
        "DatabaseOptionItemCrossRef", "DatabaseAttachment",
        "DatabaseRichLink", "DatabaseWebView",
        "DatabaseDorveNoField", "DatabaseChoiceListValue",
        "DatabaseChoiceListCrossRef", "DatabaseUnknownEntry",
        "DatabaseFormInputs", "DatabaseSingleInputSection",
        "DatabaseSelectInput", "DatabaseDatePickerInput",
        "DatabaseTextInput", "DatabaseFormOptionItemCrossRef",
        "DatabaseFormOptionItemSelectionCrossRef", "DatabaseFormResponse",
        "DatabaseFormError", "DatabaseRecordResult",
        "DatabaseInputValue", "DatabaseCarousel",
        "DatabaseItemWithInteractions", "DatabaseItemWithInteractionsCrossRef",
        "DatabaseStreamingToken", "DatabaseCitation",
        "DatabaseCitedReference", "DatabaseCitedDetails",
        "DatabaseCitedInlineMetadata")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing. Room
   * checks this map during setup against the converters registered on the builder. All 42 DAOs
   * served above have an entry, and keys are the interfaces, so lookups match the type callers see
   * rather than the implementation class.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // getRequiredConverters is called on the implementation class itself, so building this map
    // creates no DAO instance and does not trigger any of the lazy fields above.
    _typeConvertersMap.put(DeploymentDao::class, DeploymentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationTokenDao::class, NotificationTokenDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ParticipantDao::class, ParticipantDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ClientMenuDao::class, ClientMenuDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DorveNoFieldDao::class, DorveNoFieldDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChoiceListValueDao::class, ChoiceListValueDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConversationDao::class, ConversationDao_Impl.getRequiredConverters())
    // Included even though this DAO gets no database reference. Leaving any DAO out of this map
    // would skip its converter check rather than fail here.
    _typeConvertersMap.put(ActiveParticipantDao::class,
        ActiveParticipantDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConversationEntryDao::class,
        ConversationEntryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao::class, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EntriesDao::class, EntriesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutingResultDao::class, RoutingResultDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RoutingWorkResultDao::class,
        RoutingWorkResultDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StreamingTokenDao::class, StreamingTokenDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AttachmentDao::class, AttachmentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RichLinkDao::class, RichLinkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OptionItemDao::class, OptionItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CarouselDao::class, CarouselDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DatabaseItemWithInteractionsDao::class,
        DatabaseItemWithInteractionsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WebViewDao::class, WebViewDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UnknownEntryDao::class, UnknownEntryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormInputsDao::class, FormInputsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SingleInputSectionDao::class,
        SingleInputSectionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SelectInputDao::class, SelectInputDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DatePickerInputDao::class,
        DatePickerInputDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TextInputDao::class, TextInputDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormResponseDao::class, FormResponseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormErrorDao::class, FormErrorDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormRecordResultDao::class,
        FormRecordResultDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormInputValueDao::class, FormInputValueDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CitationDao::class, CitationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CitedReferenceDao::class, CitedReferenceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CitedDetailsDao::class, CitedDetailsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CitedInlineMetadataDao::class,
        CitedInlineMetadataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConversationParticipantCrossRefDao::class,
        ConversationParticipantCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConversationEntryParticipantCrossRefDao::class,
        ConversationEntryParticipantCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EntriesCrossRefDao::class,
        EntriesCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OptionItemCrossRefDao::class,
        OptionItemCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormOptionItemCrossRefDao::class,
        FormOptionItemCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormOptionItemSelectionCrossRefDao::class,
        FormOptionItemSelectionCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChoiceListCrossRefDao::class,
        ChoiceListCrossRefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InteractionOptionItemCrossRefDao::class,
        InteractionOptionItemCrossRefDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because none of the automatic migrations below takes a spec class. Room
   * therefore has nothing to instantiate or expect from the builder for them.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Room passes the spec instances it built for the classes named above. With that set empty, the
   * map carries nothing and is not read here.
   */
  public override fun createAutoMigrations(autoMigrationSpecs:
      Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Steps are listed by ascending start version, and Room chains them by version. An upgrade
    // from 14 to 17 runs 14_15, then 15_16, then 16_17, each on the result of the one before.
    _autoMigrations.add(CoreDatabase_AutoMigration_1_2_Impl())
    _autoMigrations.add(CoreDatabase_AutoMigration_3_4_Impl())
    _autoMigrations.add(CoreDatabase_AutoMigration_4_5_Impl())
    _autoMigrations.add(CoreDatabase_AutoMigration_5_6_Impl())
    _autoMigrations.add(CoreDatabase_AutoMigration_6_7_Impl())
    // No step from 2 to 3 or from 7 to 8 appears in this list. For a database at version 2 or 7,
    // Room must find that step among migrations added on the builder, or it has no migration path
    // past that version.
    _autoMigrations.add(CoreDatabase_AutoMigration_8_9_Impl())
    _autoMigrations.add(CoreDatabase_AutoMigration_9_10_Impl())
    _autoMigrations.add(CoreDatabase_AutoMigration_10_11_Impl())
    _autoMigrations.add(CoreDatabase_AutoMigration_11_12_Impl())
    // The jump from 12 to 14 means a database at version 12 needs steps for 12 to 13 and 13 to 14
    // from elsewhere before this step and the two after it can apply.
    _autoMigrations.add(CoreDatabase_AutoMigration_14_15_Impl())
    _autoMigrations.add(CoreDatabase_AutoMigration_15_16_Impl())
    _autoMigrations.add(CoreDatabase_AutoMigration_16_17_Impl())
    return _autoMigrations
  }

  /**
   * Lives on the companion, so it is read as CoreDatabase_Impl.schemaVersion without building a
   * database, and its value is a constant fixed in this class.
   */
  public companion object {
    public val schemaVersion: Int = 0
  }
}
