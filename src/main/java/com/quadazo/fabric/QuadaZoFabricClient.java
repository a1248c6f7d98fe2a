/*
 * Sets up the client side on Fabric: it runs the shared client init, registers the music menu key,
 * applies playlist sync packets, and each client tick advances the ambient music engine and
 * handles key presses.
 */
package com.quadazo.fabric;

import com.quadazo.QuadaZoClient;
import com.quadazo.client.KeyBindings;
import com.quadazo.client.gui.MusicPlayerScreen;
import com.quadazo.network.CommonNetworkLogic;
import com.quadazo.network.SyncPlaylistPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public class QuadaZoFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        QuadaZoClient.init();
        KeyMappingHelper.registerKeyMapping(KeyBindings.openMusicMenuKey);

        ClientPlayNetworking.registerGlobalReceiver(SyncPlaylistPayload.TYPE, (payload, context) -> {
            // The received playlist is applied through the client's own executor.
            context.client().execute(() -> CommonNetworkLogic.handleSyncPlaylistOnClient(payload));
        });

        ClientTickEvents.END_CLIENT_TICK.register((Minecraft client) -> {
            // Ticking is skipped while the engine is absent.
            if (QuadaZoClient.getAmbientMusicEngine() != null) {
                QuadaZoClient.getAmbientMusicEngine().tick(client);
            }

            // consumeClick yields one press per call, so every press buffered since the last tick
            // opens a new screen.
            while (KeyBindings.openMusicMenuKey.consumeClick()) {
                client.gui.setScreen(new MusicPlayerScreen());
            }
        });

        QuadaZoClient.LOGGER.info("Dynamic BGM Fabric client initialized.");
    }
}
