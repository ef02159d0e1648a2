/*
 * An empty subclass that adds nothing to FullScreenAdCallback's counting.
 */
package callback;

public class RewardAdCallback extends FullScreenAdCallback {
}
