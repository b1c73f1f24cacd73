// Stand-in for Forge's SimpleChannel (Forge is not served here): messages by id; sending encodes
// the message into bytes, decodes it on the other side and runs its handler there.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.slf4j.Logger;

public class SimpleChannel {
    private static final Logger LOGGER = LogUtils.getLogger();

    private record Message<M>(int id, Class<M> type, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final Map<Integer, Message<?>> byId = new LinkedHashMap<>();
    private final Map<Class<?>, Message<?>> byType = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public ResourceLocation getName() { return name; }
    public List<Class<?>> getMessageTypes() { return new ArrayList<>(byType.keySet()); }

    public boolean acceptsOwnVersion() {
        return clientAccepted.test(version.get()) && serverAccepted.test(version.get());
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
        add(new Message<>(id, type, null, encoder, decoder, consumer));
    }

    private void add(Message<?> message) {
        if (byId.containsKey(message.id())) throw new IllegalArgumentException("Duplicate message id " + message.id() + " on " + name);
        byId.put(message.id(), message);
        byType.put(message.type(), message);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public <M> void sendToServer(M message) {
        Minecraft client = Minecraft.m_91087_();
        // Forge writes the message to the client's connection. This instead looks up the sending
        // ServerPlayer on the integrated server by the client player's UUID and hands the message
        // over in-process, so it needs a local server.
        ServerPlayer sender = client.m_91092_().getPlayer(client.f_91074_.m_20148_());
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        if (connection.m_129536_()) deliver(message, direction, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> sent = (Message<M>) byType.get(message.getClass());
        if (sent == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on " + name);
        if (sent.direction() != null && sent.direction() != direction) {
            LOGGER.error("Refused {} on {}: it is registered for {}", message.getClass().getSimpleName(), name, sent.direction());
            return;
        }
        FriendlyByteBuf out = new FriendlyByteBuf();
        // The id is written as an int. Forge writes the message index as a single byte, so ids
        // above 255 that work here would not in Forge.
        out.writeInt(sent.id());
        sent.encoder().accept(message, out);
        FriendlyByteBuf in = new FriendlyByteBuf(out.array());
        Message<Object> received = (Message<Object>) byId.get(in.readInt());
        Object decoded = received.decoder().apply(in);
        if (in.readableBytes() > 0) throw new IllegalStateException(name + " message " + received.type().getSimpleName() + " left " + in.readableBytes() + " bytes unread");
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.consumer().accept(decoded, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        /** The handler runs on the main thread and the packet counts as handled. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            // Forge's consumerMainThread queues the handler onto the main thread and marks the
            // packet handled first. Here the handler runs at once, then the packet is marked
            // handled.
            this.consumer = (message, context) -> {
                handler.accept(message, context);
                context.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            channel.add(new Message<>(id, type, direction, encoder, decoder, consumer));
        }
    }
}
