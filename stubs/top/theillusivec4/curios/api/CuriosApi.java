// Stand-in for Curios' CuriosApi (Curios is not served here): finds what an entity wears.
package top.theillusivec4.curios.api;

import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public class CuriosApi {
    private static final ICuriosHelper HELPER = (entity, filter) -> Curios.getEquipped(entity).stream()
            .filter(result -> filter.test(result.stack()))
            .findFirst();

    public static ICuriosHelper getCuriosHelper() { return HELPER; }
}
