/*
 * A class that hands MethodCall objects straight to handlers on the calling thread, unlike
 * Flutter's interface, which sends encoded byte buffers.
 */
package io.flutter.plugin.common;

import java.util.HashMap;

/**
 * Stand-in for the Flutter engine's BinaryMessenger, for whoever plays the engine: it delivers
 * Dart's calls to the handler registered under a channel's name, and hands what the platform
 * side invokes to the Dart handler of that channel.
 */
public class BinaryMessenger
{
    private final HashMap<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    private final HashMap<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler)
    {
        if (handler == null)
        {
            handlers.remove(channel);
        }
        else
        {
            handlers.put(channel, handler);
        }
    }

    void sendToDart(String channel, MethodCall call)
    {
        MethodChannel.MethodCallHandler handler = dartHandlers.get(channel);
        if (handler != null)
        {
            handler.onMethodCall(call, null);
        }
    }

    /**
     * Dart's side of a channel: receives the calls that the platform side invokes on it.
     */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler)
    {
        dartHandlers.put(channel, handler);
    }

    /**
     * A call from Dart. With no handler registered for the channel the reply is notImplemented.
     */
    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result)
    {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null)
        {
            result.notImplemented();
        }
        else
        {
            handler.onMethodCall(call, result);
        }
    }
}
