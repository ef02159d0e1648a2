package data;

/** What the game center reports with a result code; the ad layer reads nothing of it. */
public class ResultInfo {
}
