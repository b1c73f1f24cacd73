// Stand-in for Curios' ICurioItem (Curios is not served here): marks an item that can be worn.
package top.theillusivec4.curios.api.type.capability;

public interface ICurioItem {
}
