/*
 * Keeps world-wide skyblock station records: one main station position with a built flag, a list
 * of per-player station entries keyed by UUID string, and a counter that hands out new station
 * locations. get fetches the single shared instance from the world's storage, creating and
 * registering it on first use, so every caller works on the same fields. Each mutator ends with
 * the same inherited call after changing state. Fields are written in func_189551_b and restored
 * in func_76184_a under the TAG_ keys.
 */
package garnofen.arskyblock.init;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class ARSkyblockSavedData extends WorldSavedData {
    private static final String DATA_NAME = "arskyblock_data";
    private static final String TAG_MAIN_POS = "mainStationPos";
    private static final String TAG_PLAYER_STATIONS = "playerStations";
    private static final String TAG_NEXT_INDEX = "nextStationIndex";
    private static final String TAG_MAIN_BUILT = "mainStationBuilt";
    private static final String TAG_PLAYER_BUILT = "built";
    
    /**
     * Null until set or loaded; hasMainStation tests exactly this.
     */
    private BlockPos mainStationPos;
    /**
     * Each element is a compound holding playerId, x, y and z; this class only appends entries and
     * never removes them.
     */
    private NBTTagList playerStations = new NBTTagList();
    /**
     * Counts the locations already handed out; it starts at 0 and survives reloads through
     * TAG_NEXT_INDEX.
     */
    private int nextStationIndex;
    private boolean mainStationBuilt;

    public ARSkyblockSavedData() {
        super(DATA_NAME);
    }

    /**
     * get uses the no-argument constructor, which passes DATA_NAME.
     */
    public ARSkyblockSavedData(String name) {
        super(name);
    }

    public static ARSkyblockSavedData get(World world) {
        MapStorage storage = world.func_175693_T();
        ARSkyblockSavedData data = (ARSkyblockSavedData) storage.func_75742_a(ARSkyblockSavedData.class, DATA_NAME);

        // A null lookup means nothing is stored yet, so a fresh instance is registered under
        // DATA_NAME and later lookups return it.
        if (data == null) {
            data = new ARSkyblockSavedData();
            storage.func_75745_a(DATA_NAME, data);
        }
        return data;
    }

    public boolean hasMainStation() {
        return mainStationPos != null;
    }

    public BlockPos getMainStationPos() {
        return mainStationPos;
    }

    public void setMainStationPos(BlockPos pos) {
        this.mainStationPos = pos;
        this.func_76185_a();
    }

    public BlockPos getPlayerStation(UUID playerId) {
        // Linear scan comparing UUID strings; if a player has several entries the earliest added
        // wins, and null means no match.
        for (int i = 0; i < playerStations.func_74745_c(); i++) {
            NBTTagCompound station = playerStations.func_150305_b(i);
            if (station.func_74779_i("playerId").equals(playerId.toString())) {
                return new BlockPos(
                    station.func_74762_e("x"),
                    station.func_74762_e("y"),
                    station.func_74762_e("z")
                );
            }
        }
        return null;
    }

    /**
     * Appends without checking for an existing entry for the same player, and returns pos
     * unchanged.
     */
    public BlockPos addPlayerStation(UUID playerId, BlockPos pos) {
        NBTTagCompound station = new NBTTagCompound();
        station.func_74778_a("playerId", playerId.toString());
        station.func_74768_a("x", pos.func_177958_n());
        station.func_74768_a("y", pos.func_177956_o());
        station.func_74768_a("z", pos.func_177952_p());
        playerStations.func_74742_a(station);
        this.func_76185_a();
        return pos;
    }

    public BlockPos getNextPlayerStationLocation(BlockPos base) {
        int spacing = 50;
        // With nextStationIndex 0 the first argument is 50; the counter is bumped right after, so
        // the next call uses 100 and locations stay 50 apart.
        BlockPos location = base.func_177982_a((nextStationIndex + 1) * spacing, 0, 0);
        nextStationIndex++;
        this.func_76185_a();
        return location;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Every key is optional: a missing key keeps the field's default, so an empty tag loads as
        // no main station, index 0, no player stations and not built.
        if (nbt.func_74764_b(TAG_MAIN_POS)) {
            NBTTagCompound mainPos = nbt.func_74775_l(TAG_MAIN_POS);
            mainStationPos = new BlockPos(
                mainPos.func_74762_e("x"),
                mainPos.func_74762_e("y"),
                mainPos.func_74762_e("z")
            );
        }
        if (nbt.func_74764_b(TAG_NEXT_INDEX)) {
            nextStationIndex = nbt.func_74762_e(TAG_NEXT_INDEX);
        }
        if (nbt.func_74764_b(TAG_PLAYER_STATIONS)) {
            // 10 is the NBT compound tag type
            playerStations = nbt.func_150295_c(TAG_PLAYER_STATIONS, 10);
        }
        if (nbt.func_74764_b(TAG_MAIN_BUILT)) {
            mainStationBuilt = nbt.func_74767_n(TAG_MAIN_BUILT);
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        // Nothing is written when unset, which is why reading checks for the key and otherwise
        // leaves the position null.
        if (mainStationPos != null) {
            NBTTagCompound mainPos = new NBTTagCompound();
            mainPos.func_74768_a("x", mainStationPos.func_177958_n());
            mainPos.func_74768_a("y", mainStationPos.func_177956_o());
            mainPos.func_74768_a("z", mainStationPos.func_177952_p());
            compound.func_74782_a(TAG_MAIN_POS, mainPos);
        }
        compound.func_74768_a(TAG_NEXT_INDEX, nextStationIndex);
        compound.func_74782_a(TAG_PLAYER_STATIONS, playerStations);
        compound.func_74757_a(TAG_MAIN_BUILT, mainStationBuilt);
        return compound;
    }
    
    public boolean isMainStationBuilt() {
        return mainStationBuilt;
    }
    
    public void setMainStationBuilt(boolean built) {
        this.mainStationBuilt = built;
        this.func_76185_a();
    }
}
