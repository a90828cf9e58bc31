package com.draranex.fragment_anchor;

/**
 * 节目页宿主 Activity 实现的接口（AnchorContentFragment 在 onAttach 中检查）
 */
public interface AnchorCommentListener {
}
