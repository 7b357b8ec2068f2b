package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's MethodChannel: registers its handler with the messenger under the
 * channel's name and hands the calls it invokes to the messenger, towards Dart.
 */
public class MethodChannel
{
    private final BinaryMessenger messenger;

    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name)
    {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler)
    {
        messenger.setMethodCallHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments)
    {
        messenger.sendToDart(name, new MethodCall(method, arguments));
    }

    public interface MethodCallHandler
    {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * Lacks Flutter's error method, so replies here can only be success or notImplemented.
     */
    public interface Result
    {
        void success(Object result);

        void notImplemented();
    }
}
