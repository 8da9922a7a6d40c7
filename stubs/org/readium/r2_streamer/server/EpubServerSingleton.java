// Stand-in for r2-streamer's org.readium.r2_streamer.server.EpubServerSingleton, which no registry serves:
// the one EpubServer of the process, made on the first call's port.
package org.readium.r2_streamer.server;

public final class EpubServerSingleton {
    private static EpubServer epubServer;

    private EpubServerSingleton() {
    }

    public static synchronized EpubServer getEpubServerInstance(int port) {
        if (epubServer == null) {
            epubServer = new EpubServer(port);
        }
        return epubServer;
    }
}
