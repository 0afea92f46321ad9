package zenvevio.bimeta.variable.EtcType;

public class mHiddenType
{
	public mHiddenType()
	{
	}
	// 타입을 추가할 때는 예제를 잘 보고 추가하십시요 

//  히든 값에 따른 치환 값 :  쿼리/컨트롤 보정시 쓰임
public static final String KeyCode = "KEYCODE";
/**
 * Upper-case keywords, unlike the lower-case "hidden" in mControlType.
 */
public static final String Parameter = "PARAM";
}
