package net.valmedex;

/** Holds the one SdkCore of the process. */
public class AppComponents {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and no lock is
     * needed.
     */
    private static final AppComponents instance = new AppComponents();

    private final SdkCore core = new SdkCore();

    public static AppComponents getInstance() {
        return instance;
    }

    public SdkCore getCore() {
        return core;
    }
}
