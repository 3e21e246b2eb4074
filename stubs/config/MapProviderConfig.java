// Stand-in for config.MapProviderConfig (a renamed name of the author's EasyHttp string converter; not
// published): reads the reply body as text; the constructor's flags carry no meaning here.
package config;

import com.github.http.converter.StringResponseConverter;

public class MapProviderConfig extends StringResponseConverter {
    public final int flags;

    public MapProviderConfig(int flags) {
        this.flags = flags;
    }
}
