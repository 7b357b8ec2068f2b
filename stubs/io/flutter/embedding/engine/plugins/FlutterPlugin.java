/*
 * The binding carries only the messenger; Flutter's binding also gives the application context and
 * other registries.
 */
package io.flutter.embedding.engine.plugins;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Stand-in for the Flutter engine's FlutterPlugin: the engine attaches a plugin with a binding
 * that carries the messenger.
 */
public interface FlutterPlugin
{
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding
    {
        private final BinaryMessenger messenger;

        public FlutterPluginBinding(BinaryMessenger messenger)
        {
            this.messenger = messenger;
        }

        public BinaryMessenger getBinaryMessenger()
        {
            return messenger;
        }
    }
}
