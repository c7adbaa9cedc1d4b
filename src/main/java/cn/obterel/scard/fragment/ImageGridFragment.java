package cn.obterel.scard.fragment;

/**
 * ImageGridActivity 里的图片选择网格，和 DemoActivity 的选择器相同。
 */
public class ImageGridFragment extends DefaultFragment {
}
