// Stand-in for the minimap's built-in HUD modules: the minimap, with its session once a world is joined.
package xaero.hud.minimap;

import xaero.hud.minimap.module.MinimapSession;

public class BuiltInHudModules {
    public static final MinimapModule MINIMAP = new MinimapModule();

    public static class MinimapModule {
        private MinimapSession currentSession;

        public MinimapSession getCurrentSession() {
            return currentSession;
        }

        public void setCurrentSession(MinimapSession session) {
            currentSession = session;
        }
    }
}
