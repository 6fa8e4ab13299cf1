/*
 * Builds a schema object for each protobuf message class, caches it, and returns it from one
 * process-wide instance. getSchema checks schemaCache first. On a miss it rejects classes that
 * extend neither base message type, asks the factory's target for the message info, and builds one
 * of two schema kinds from the generated or lite runtime pieces, depending on the class. Failures
 * are reported through ErrorReporter and return null without being cached, so a later call tries
 * again.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ProtoSchemaRegistry {
    public static final ProtoSchemaRegistry INSTANCE = new ProtoSchemaRegistry();
    /**
     * Keyed by message Class, and shared by every thread that calls getSchema.
     */
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final NotificationDelegate factory = new NotificationDelegate(1);

    public final zke getSchema(Class messageType) {
        zke schema;
        r99.a(messageType, "messageType");
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        zke schema2 = (zke) concurrentHashMap.get(messageType);
        if (schema2 != null) {
            return schema2;
        }
        NotificationDelegate notificationDelegate = this.factory;
        notificationDelegate.getClass();
        Class cls = ProtoRuntimeConfig.generatedMessageClass;
        // A class is rejected only when it does not extend GeneratedMessageBase and
        // ProtoRuntimeConfig.generatedMessageClass is set and unrelated to it; when that config is
        // null, any class goes on to the lite branches.
        if (!GeneratedMessageBase.class.isAssignableFrom(messageType) && (cls = ProtoRuntimeConfig.generatedMessageClass) != null && !cls.isAssignableFrom(messageType)) {
            ErrorReporter.reportError("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            return null;
        } else {
            MessageInfo3 create = ((fsa) notificationDelegate.target).a(messageType);
            // Bit 2 of the info's flags selects the UnknownFieldsSchema2 path, which needs only
            // unknown-field handling, a message factory and the info's schema source.
            if ((create.flags & 2) == 2) {
                if (GeneratedMessageBase.class.isAssignableFrom(messageType)) {
                    UnknownFieldsUtil unknownFieldsUtil = ProtoRuntimeConfig.generatedUnknownFields;
                    MessageFactory messageFactory = MessageFactoryProvider.generatedFactory;
                    SchemaSource schemaSource = create.schema;
                    schema = new UnknownFieldsSchema2(unknownFieldsUtil, messageFactory, schemaSource);
                } else {
                    // The lite message factory can be unset when the runtime is not loaded, so it
                    // is checked before use.
                    UnknownFieldsUtil unknownFieldsUtil2 = ProtoRuntimeConfig.liteUnknownFields;
                    MessageFactory messageFactory2 = MessageFactoryProvider.liteFactory;
                    if (messageFactory2 == null) {
                        ErrorReporter.reportWarning("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    SchemaSource schemaSource2 = create.schema;
                    schema = new UnknownFieldsSchema2(unknownFieldsUtil2, messageFactory2, schemaSource2);
                }
            } else if (GeneratedMessageBase.class.isAssignableFrom(messageType)) {
                FieldFactory fieldFactory = FieldFactories.generatedFieldFactory;
                ListHelper listHelper = ListFactories.generatedListHelper;
                UnknownFieldsUtil unknownFieldsUtil3 = ProtoRuntimeConfig.generatedUnknownFields;
                int syntaxOrdinal = AnalyticsTracker3.toSyntaxOrdinal(create.getSyntaxLevel());
                // Syntax ordinal 1 gets no message factory; every other ordinal uses the generated
                // one.
                MessageFactory messageFactory3 = syntaxOrdinal != 1 ? MessageFactoryProvider.generatedFactory : null;
                OneofFactory oneofFactory = OneofFactories.generatedOneofFactory;
                if (create instanceof MessageInfo3) {
                    schema = MessageSchemaFactory.newSchema(create, fieldFactory, listHelper, unknownFieldsUtil3, messageFactory3, oneofFactory);
                } else {
                    int[] iArr = MessageSchemaFactory.fieldOffsets;
                    vtb.a();
                    return null;
                }
            } else {
                FieldFactory fieldFactory2 = FieldFactories.liteFieldFactory;
                ListHelper listHelper2 = ListFactories.liteListHelper;
                UnknownFieldsUtil unknownFieldsUtil4 = ProtoRuntimeConfig.liteUnknownFields;
                int syntaxOrdinal2 = AnalyticsTracker3.toSyntaxOrdinal(create.getSyntaxLevel());
                MessageFactory messageFactory4 = syntaxOrdinal2 != 1 ? MessageFactoryProvider.liteFactory : null;
                // Only ordinals other than 1 need the lite factory, so a missing factory is
                // treated as an error just for them.
                if (syntaxOrdinal2 != 1 && messageFactory4 == null) {
                    ErrorReporter.reportWarning("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                OneofFactory oneofFactory2 = OneofFactories.liteOneofFactory;
                if (create instanceof MessageInfo3) {
                    schema = MessageSchemaFactory.newSchema(create, fieldFactory2, listHelper2, unknownFieldsUtil4, messageFactory4, oneofFactory2);
                } else {
                    int[] iArr2 = MessageSchemaFactory.fieldOffsets;
                    vtb.a();
                    return null;
                }
            }
            // putIfAbsent settles a race between threads: if another thread stored a schema for
            // this class first, that schema is returned and the one just built is dropped, so all
            // callers share one instance.
            zke schema3 = (zke) concurrentHashMap.putIfAbsent(messageType, schema);
            if (schema3 != null) {
                return schema3;
            }
        }
        return schema;
    }
}
