/*
 * Callbacks reporting whether opening the hotspot succeeded or timed out.
 */
package ap;

public interface AplistenInterface {
    /*打开热点成功-回调*/
    public void OpenApSuccCallBace();

    /*打开热点超时-回调*/
    public void OpenApTimeOut();
}
