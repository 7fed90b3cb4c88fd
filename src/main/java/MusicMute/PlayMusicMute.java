package MusicMute;

/**
 * Source type codes. The values are not in declaration order, so compare by name rather than by
 * position.
 */
public class PlayMusicMute {
	/**
	 * 在线音源
	 */
	public static final int NET  = 2;
	/**
	 * 本地音源
	 */
	public static final int USB  = 1;
	/**
	 * 3)	AUX方 式        0x0
	 */
	public static final int AUX  = 0;
	/**
	 * 4)	蓝牙方 式        0x3
	 */
	public static final int BT   = 3;
	/**
	 * 5)	收音机方 式        0x4
	 */
	public static final int FM   = 4;
	


}
