/*
 * Orders groups by last-time string descending, then by group name ascending; null fields count as
 * empty strings.
 */
package cn.obterel.scard.util;

import cn.obterel.scard.meta.GroupInfoVO;

import java.util.Comparator;

/**
 * 群聊列表排序：最近有消息的群在前，没有消息的群按群名排在后面。
 */
public class GroupInfoComparator implements Comparator<GroupInfoVO> {

	@Override
	public int compare(GroupInfoVO lhs, GroupInfoVO rhs) {
		String l = lhs.getLastTime() == null ? "" : lhs.getLastTime();
		String r = rhs.getLastTime() == null ? "" : rhs.getLastTime();
		if (!l.equals(r)) {
			// Reversed compare: any non-empty time sorts before the empty string, so groups with
			// no time go last.
			return r.compareTo(l);
		}
		String ln = lhs.getGroupName() == null ? "" : lhs.getGroupName();
		String rn = rhs.getGroupName() == null ? "" : rhs.getGroupName();
		return ln.compareTo(rn);
	}
}
