/*
 * Sets up the mod's common side on Fabric: it runs the shared init, registers three network
 * payload types with their codecs, and installs the server receiver for file uploads.
 */
package com.quadazo.fabric;

import com.quadazo.QuadaZo;
import com.quadazo.network.CommonNetworkLogic;
import com.quadazo.network.FileUploadPayload;
import com.quadazo.network.PlayMusicPayload;
import com.quadazo.network.SyncPlaylistPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class QuadaZoFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        QuadaZo.init();

        // Music and playlist payloads go server to client, while uploads go client to server.
        PayloadTypeRegistry.clientboundPlay().register(PlayMusicPayload.TYPE, PlayMusicPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(FileUploadPayload.TYPE, FileUploadPayload.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(SyncPlaylistPayload.TYPE, SyncPlaylistPayload.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(FileUploadPayload.TYPE, (payload, context) -> {
            // Handling is queued as a task on the server and given the sending player.
            context.server().execute(() -> CommonNetworkLogic.handleFileUploadOnServer(payload, context.player(), context.server()));
        });

        QuadaZo.LOGGER.info("Dynamic BGM Fabric initialized.");
    }
}
