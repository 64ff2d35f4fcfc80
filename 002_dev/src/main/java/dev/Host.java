package dev;

import java.awt.Component;
import java.net.URL;
import java.net.URLConnection;

/**
 * A host of content: the content type known for a URL, or the component and model that a hosted
 * panel is bound to.
 */
public class Host {
    protected String contentType;
    protected Component hostComponent;
    protected Object hostModel;

    public Host(Component hostComponent, Object hostModel) {
        this.hostComponent = hostComponent;
        this.hostModel = hostModel;
    }

    /**
     * Returns the host for a URL, whose content type is the one known for the URL's file name,
     * or <code>null</code> if none is known.
     */
    public static Host fromUrl(URL url) {
        // Only the URL's path is used, so a query or fragment does not affect the guessed type.
        String type = URLConnection.guessContentTypeFromName(url.getPath());
        if (type == null) {
            return null;
        }
        // A host built from a URL has no component or model, only the content type.
        Host host = new Host(null, null);
        host.contentType = type;
        return host;
    }

    public String getContentType() {
        return contentType;
    }

    public Component getHostComponent() {
        return hostComponent;
    }

    public Object getHostModel() {
        return hostModel;
    }
}
